package com.alipay.face.api;

import android.content.Context;
import android.os.Build;

import adstub.StubAds;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for Alipay's face check ZIMFacade (the vendor's SDK is not part of this project): answers not verified. */
public class ZIMFacade {
    /** Set only by tests: makes the face check pass. */
    public static boolean pass;

    public static void install(Context context) {
    }

    /** The device's facts as JSON text. */
    public static String getMetaInfos(Context context) {
        JSONObject info = new JSONObject();
        try {
            info.put("brand", Build.BRAND);
            info.put("model", Build.MODEL);
            info.put("osVersion", Build.VERSION.RELEASE);
            info.put("packageName", context.getPackageName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info.toString();
    }

    /** Answers on the main looper. */
    public void verify(String zimId, boolean useMsgBox, Map<String, String> params, final ZIMCallback callback) {
        StubAds.post(new Runnable() {
            @Override
            public void run() {
                callback.response(pass ? new ZIMResponse(ZIMResponse.CODE_OK, "verified")
                        : new ZIMResponse(ZIMResponse.CODE_NOT_VERIFIED, "not verified"));
            }
        });
    }
}
