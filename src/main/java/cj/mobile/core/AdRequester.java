/*
 * Sends every ad-server call as a form-encoded POST and turns the result into an HttpCallback
 * call. post moves the work onto AdConfig.executor. There send builds the URL from AdConfig.host
 * plus the path of the given url, writes the non-null params and returns the UTF-8 body of a 2xx
 * response. The report methods build the common fields and post them with a callback that ignores
 * the outcome.
 */
package cj.mobile.core;

import android.content.Context;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/** Talks to the ad server: every request is a form POST to AdConfig.host on AdConfig.executor. */
public final class AdRequester {
    /**
     * A shared callback that does nothing, for reports whose outcome no caller waits for.
     */
    private static final HttpCallback IGNORE = new HttpCallback() {
        @Override
        public void onFailure(IOException e) {
        }

        @Override
        public void onResponse(String body) {
        }
    };

    /** Posts params to the path of url under AdConfig.host; a 2xx body goes to onResponse. */
    public static void post(Context context, String url, Map<String, Object> params, HttpCallback callback) {
        AdConfig.executor.execute(new Runnable() {
            @Override
            public void run() {
                String body;
                try {
                    body = send(url, params);
                } catch (IOException e) {
                    // Both callbacks run on the executor thread, so a caller that touches views
                    // must switch threads itself.
                    callback.onFailure(e);
                    return;
                }
                callback.onResponse(body);
            }
        });
    }

    private static String send(String url, Map<String, Object> params) throws IOException {
        String path = Uri.parse(url).getEncodedPath();
        HttpURLConnection connection = (HttpURLConnection) new URL(AdConfig.host + (path == null ? "" : path))
                .openConnection();
        try {
            // Ten-second limits on connecting and on each read stop a stalled server from holding
            // an executor thread for good.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // Null values are left out, so a report with a null advertId sends no advertId
                // field. Other values become their String.valueOf text, for example adType 4
                // becomes adType=4.
                if (entry.getValue() == null) {
                    continue;
                }
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
            int code = connection.getResponseCode();
            // Any status outside 200 to 299 becomes an IOException, so the caller gets onFailure
            // and never sees the error body.
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // Copies the stream in 4 KB chunks until read signals the end of the stream.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                return body.toString("UTF-8");
            }
        } finally {
            // This runs on success and on every exception, so the connection is released either
            // way.
            connection.disconnect();
        }
    }

    private static void report(Context context, String path, Map<String, Object> facts) {
        post(context, path, facts, IGNORE);
    }

    /**
     * Builds the four fields that request, error and reward reports share; since this is a
     * HashMap, their order in the form is not fixed.
     */
    private static Map<String, Object> facts(int adType, String platform, String requestId, String advertId) {
        Map<String, Object> facts = new HashMap<>();
        facts.put("adType", adType);
        facts.put("platform", platform);
        facts.put("requestId", requestId);
        facts.put("advertId", advertId);
        return facts;
    }

    public static void reportRequest(Context context, int adType, String platform, String requestId,
                                     String advertId) {
        report(context, "/report/request", facts(adType, platform, requestId, advertId));
    }

    public static void reportError(Context context, int adType, String platform, String requestId,
                                   String advertId, String msg) {
        Map<String, Object> facts = facts(adType, platform, requestId, advertId);
        facts.put("msg", msg);
        report(context, "/report/error", facts);
    }

    /** No entry of the list filled. */
    public static void reportFillFailure(Context context, String requestId) {
        Map<String, Object> facts = new HashMap<>();
        facts.put("requestId", requestId);
        report(context, "/report/fill", facts);
    }

    public static void reportReward(Context context, String platform, String requestId, String advertId,
                                    String userId, String extend) {
        // Rewards are always reported with adType 5, whatever ad type the caller has.
        Map<String, Object> facts = facts(5, platform, requestId, advertId);
        facts.put("userId", userId);
        facts.put("extend", extend);
        report(context, "/report/reward", facts);
    }
}
