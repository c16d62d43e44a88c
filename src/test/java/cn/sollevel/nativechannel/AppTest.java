package cn.sollevel.nativechannel;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import adserver.AdServer;
import cj.mobile.core.AdConfig;
import cn.sollevel.nativechannel.jsbridge.JsBridge;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Starts the app as a user does: the ad-server stand-in on a free local port, AdConfig.host pointed
 * at it, MainActivity built, and the page's bridge taken from the WebView.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PageRecorder.class)
public abstract class AppTest {
    protected static AdServer server;
    protected MainActivity activity;
    protected WebView webView;
    protected JsBridge bridge;

    @Before
    public void startApp() throws Exception {
        if (server == null) {
            server = AdServer.start();
        }
        server.reports.clear();
        AdConfig.host = server.url();
        AdConfig.initSuccess = false;
        PageRecorder.LOADED.clear();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        webView = activity.findViewById(R.id.web_view);
        bridge = (JsBridge) shadowOf(webView).getJavascriptInterface(MainActivity.BRIDGE_NAME);
    }

    @After
    public void resetVendors() {
        com.bytedance.sdk.openadsdk.TTAdSdk.loadError = false;
        com.qq.e.comm.managers.GDTAdSdk.loadError = false;
        com.kwad.sdk.api.KsAdSDK.loadError = false;
        com.windmill.sdk.WindMillAd.loadError = false;
        com.sigmob.windad.WindAds.loadError = false;
        com.baidu.mobads.sdk.api.BDAdConfig.loadError = false;
        com.octopus.group.OctopusAd.loadError = false;
        com.iBookStar.views.YmConfig.loadError = false;
        com.jajepay.views.JjSdk.loadError = false;
    }

    /** Runs the main looper, while the app's requests go on in the background, until done holds. */
    protected static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /** Lets the main looper's clock run on by millis. */
    protected static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** What the app sent to the page's function, one JSON object a call, in order. */
    protected static List<JSONObject> sent(String function) throws Exception {
        List<JSONObject> calls = new ArrayList<>();
        String prefix = "javascript:" + function + "(";
        for (String url : PageRecorder.LOADED) {
            if (url.startsWith(prefix)) {
                calls.add(new JSONObject(url.substring(prefix.length(), url.length() - 1)));
            }
        }
        return calls;
    }

    /** The eventType of each ad event sent to the page, in order. */
    protected static List<String> adEvents() throws Exception {
        List<String> events = new ArrayList<>();
        for (JSONObject event : sent("loadAdResultCallback")) {
            events.add(event.getString("eventType"));
        }
        return events;
    }

    /** The page's cjInit call with the app the ad-server stand-in knows, until it answers. */
    protected void initSdk() throws Exception {
        bridge.cjInit("app1");
        await(() -> !sent("initCallback").isEmpty());
    }
}
