/*
 * Exposes native features to page JavaScript through @JavascriptInterface methods: ad SDK setup
 * and display, QR scanning, permissions, opening web links, Alipay payment, face verification and
 * app version lookup. Those methods are called on a WebView background thread, so most post a
 * Runnable with runOnUiThread before touching the activity, the SDKs or the WebView. Results
 * return by loading "javascript:name(json)" URLs into webView. They go directly, through
 * sendAdResult, or through small Runnable task classes and listeners that hold this bridge and
 * read its activity and webView fields.
 */
package cn.sollevel.nativechannel.jsbridge;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;

import cj.mobile.CJFullScreenVideo;
import cj.mobile.CJInterstitial;
import cj.mobile.CJMobileAd;
import cj.mobile.CJNewsPage;
import cj.mobile.CJRewardVideo;
import cj.mobile.CJTask;
import cj.mobile.CJVideoEnhance;

import cn.sollevel.nativechannel.SplashActivity;
import cn.sollevel.nativechannel.VideoContentActivity;

import cn.sollevel.nativechannel.zim.ZimVerifyCallback;
import cn.sollevel.nativechannel.zim.ZimVerifyContext;
import cn.sollevel.nativechannel.zim.ZimVerifyListener;

import com.alipay.face.api.ZIMFacade;
import com.alipay.face.api.ZIMFacadeBuilder;
import com.alipay.sdk.app.PayTask;
import com.google.zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridge {
    /**
     * Host activity used as SDK context, for permission checks and launches, and for hopping to
     * the UI thread; listeners and result tasks reach it through this bridge.
     */
    public AppCompatActivity activity;
    /**
     * WebView that receives every callback script through loadUrl, which has to happen on the UI
     * thread.
     */
    public WebView webView;

    /**
     * Supplied by the host; scan launches CaptureActivity through it, so the scan result goes to
     * whatever callback the host registered with the launcher.
     */
    public ActivityResultLauncher<Intent> scanLauncher;

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Message what 1 is the Alipay result map; any other code falls through and is
                // ignored.
                case 1: {
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    // The map becomes a JSON object for alipayResultCallback; since this already
                    // runs on the main thread, runOnUiThread executes the task at once.
                    activity.runOnUiThread(new AlipayResultTask(JsBridge.this, new JSONObject(result)));
                    break;
                }
            }
        }
    };


    /**
     * Only stores the collaborators; no SDK is touched until the page calls a method.
     */
    public JsBridge(AppCompatActivity activity, WebView webView, ActivityResultLauncher<Intent> scanLauncher) {
        this.activity = activity;
        this.webView = webView;
        this.scanLauncher = scanLauncher;
    }

    /**
     * Sends result to loadAdResultCallback on the given activity's UI thread, and the script goes
     * to this bridge's webView whichever activity is passed. Ad listeners such as SplashAdListener
     * call it from SDK callbacks.
     */
    public void sendAdResult(AppCompatActivity activity, JSONObject result) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(JsScriptBuilder.scriptBuilder("javascript:loadAdResultCallback(").append(result).append(")").toString());
            }
        });
    }

    @JavascriptInterface
    public void scan() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // LOLLIPOP_MR1 is API 22, so runtime checks apply from API 23, where
                // checkSelfPermission exists.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    if (activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        activity.requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                    } else {
                        Intent intent = new Intent(activity, CaptureActivity.class);
                        scanLauncher.launch(intent);
                    }
                } else {
                    // Older versions grant permissions at install time, so the scanner opens
                    // straight away.
                    scanLauncher.launch(new Intent(activity, CaptureActivity.class));
                }
            }
        });
    }

    @JavascriptInterface
    public void cjInit(String appId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e("aa", appId);
                CJMobileAd.init(activity.getApplication(), appId, new CjInitCallback(JsBridge.this));
            }
        });
    }

    @JavascriptInterface
    public void cjLoadAnShowInterstitialAd(String adId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 声明插屏对象
                CJInterstitial cjInterstitial = new CJInterstitial();
                // 加载
                cjInterstitial.loadAd(activity, adId, new InterstitialAdListener(JsBridge.this, cjInterstitial));
            }
        });
    }

    @JavascriptInterface
    public void cjLoadAnShowFullscreenVideoAd(String adId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 声明全屏视频对象
                CJFullScreenVideo cjFullScreenVideo = new CJFullScreenVideo();
                // 加载
                cjFullScreenVideo.loadAd(activity, adId, new FullScreenVideoAdListener(JsBridge.this, cjFullScreenVideo));
            }
        });
    }

    @JavascriptInterface
    public void cjShowNewsPage(String json) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject stringObject = null;
                try {
                    stringObject = new JSONObject(json);
                    String nativeExpressId = stringObject.optString("nativeExpressId");
                    String interstitialId = stringObject.optString("interstitialId");
                    int readCount = stringObject.optInt("readCount");
                    int downTime = stringObject.optInt("downTime");

                    // 声明NewsPage对象
                    CJNewsPage cjNewsPage = new CJNewsPage();
                    cjNewsPage.setDownTime(downTime);
                    cjNewsPage.setInterstitialId(interstitialId);
                    cjNewsPage.setReadCount(readCount);
                    cjNewsPage.setNativeExpressId(nativeExpressId);

                    cjNewsPage.showPage(activity, new NewsPageRewardListener(JsBridge.this));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @JavascriptInterface
    public void cjShowVideoEnhance(String json) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject stringObject = null;
                try {
                    stringObject = new JSONObject(json);
                    String rewardId = stringObject.optString("rewardId");
                    String videoContentId = stringObject.optString("videoContentId");
                    int rewardCount = stringObject.optInt("rewardCount");
                    int rewardCountNow = stringObject.optInt("rewardCountNow");
                    int downTime = stringObject.optInt("downTime");

                    // 声明VideoEnhance对象
                    CJVideoEnhance cjVideoEnhance = new CJVideoEnhance();
                    cjVideoEnhance.setRewardId(rewardId);
                    cjVideoEnhance.setVideoFlowId(videoContentId);
                    cjVideoEnhance.setRewardCount(rewardCount);
                    cjVideoEnhance.setRewardCountNow(rewardCountNow);
                    cjVideoEnhance.setRewardTime(downTime);

                    cjVideoEnhance.showPage(activity, new VideoEnhanceRewardListener(JsBridge.this));

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @JavascriptInterface
    public void cjLoadAnShowRewardVideoAd(String adId, String userId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 声明激励视频对象
                CJRewardVideo cjRewardVideo = new CJRewardVideo();
                cjRewardVideo.setUserId(userId);
                // 加载
                cjRewardVideo.loadAd(activity, adId, new RewardVideoAdListener(JsBridge.this, cjRewardVideo));
            }
        });
    }


    @JavascriptInterface
    public void cjLoadAnShowSplashAd(String adId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 设置开屏监听，由SplashActivity加载展示
                SplashListenerHolder.listener = new SplashAdListener(JsBridge.this);

                Intent intent = new Intent(activity, SplashActivity.class);
                intent.putExtra("id", adId);
                activity.startActivity(intent);
            }
        });
    }


    @JavascriptInterface
    public void cjLoadAnShowVideoContent(String id) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(activity, VideoContentActivity.class);
                intent.putExtra("id", id);
                activity.startActivity(intent);
            }
        });
    }

    @JavascriptInterface
    public void cjLoadAnShowTaskWallHour(String id) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new CJTask().showFastArea(activity, id);
            }
        });
    }

    @JavascriptInterface
    public void cjLoadAnShowTaskWallMain(String id) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new CJTask().showMain(activity, id);
            }
        });
    }

    @JavascriptInterface
    public void cjLoadAnShowTaskWallMine(String id) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new CJTask().showMine(activity, id);

            }
        });
    }

    @JavascriptInterface
    public void cjLoadAnShowTaskWallRank(String id) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new CJTask().showRankList(activity, id);
            }
        });
    }

    @JavascriptInterface
    public void getDeviceId() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject inviteInfo = new JSONObject();
                try {
                    inviteInfo.put("rewardVideoId", "12");
                    inviteInfo.put("deviceId", CJMobileAd.getCJDeviceId(activity));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                webView.loadUrl("javascript:setupGameParams(" + inviteInfo + ")");
            }
        });
    }

    @JavascriptInterface
    public boolean havePermission(String permissionType) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (permissionType.equals("CAMERA")) {
                if (activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                } else {
                    return true;
                }
            } else if (permissionType.equals("READ_EXTERNAL_STORAGE")) {
                if (activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                } else {
                    return true;
                }
            } else if (permissionType.equals("WRITE_EXTERNAL_STORAGE")) {
                if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                } else {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @JavascriptInterface
    public void getPermission(String permissionTypes) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    String permissionRequiredList[] = permissionTypes.split(",");
                    List<String> missing = new ArrayList<>();
                    for (int i = 0; i < permissionRequiredList.length; i++) {
                        if (permissionRequiredList[i].equals("CAMERA")) {
                            if (activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                missing.add(Manifest.permission.CAMERA);
                            }

                        } else if (permissionRequiredList[i].equals("READ_EXTERNAL_STORAGE")) {
                            if (activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                missing.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                            }
                        } else if (permissionRequiredList[i].equals("WRITE_EXTERNAL_STORAGE")) {
                            if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                missing.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            }
                        }
                    }
                    // With nothing missing no dialog appears, so a fully granted list is a silent
                    // no-op.
                    if (!missing.isEmpty()) {
                        activity.requestPermissions(missing.toArray(new String[0]), 0);
                    }
                }
            }
        });
    }

    @JavascriptInterface
    public void openHtmlUrl(String url) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Uri content_url = Uri.parse(url);
                String scheme = content_url.getScheme();
                if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                    return;
                }
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(content_url);
                activity.startActivity(intent);
            }
        });
    }

    @JavascriptInterface
    public void clearCache() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CacheCleaner.clear(activity, "clearCache", Toast.LENGTH_LONG);
            }
        });
    }

    @JavascriptInterface
    public void alipayPay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @JavascriptInterface
    public void zimInit() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    Log.e("aaaaaa", "主线程");
                }
                ZIMFacade.install(activity);
            }
        });
    }

    @JavascriptInterface
    public void zimGetInfo() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String metaInfo = ZIMFacade.getMetaInfos(activity);
                JSONObject result = new JSONObject();
                try {
                    result.put("eventType", "getInfo");
                    result.put("metaInfo", metaInfo);
                    activity.runOnUiThread(new ZimInfoResultTask(JsBridge.this, result));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @JavascriptInterface
    public void zimVerify(String json) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ZimVerifyContext zimVerifyContext = new ZimVerifyContext();
                ZimVerifyListener zimVerifyListener = new ZimVerifyListener() {};
                ZimVerifyCallback zimVerifyCallback = new ZimVerifyCallback(zimVerifyContext, zimVerifyListener);
                ZIMFacadeBuilder.create(activity).verify(json, true, null, zimVerifyCallback);


            }
        });

    }

    @JavascriptInterface
    public void getVersion() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Context context = activity;
                long versionCode = 0;
                try {
                    PackageManager packageManager = context.getApplicationContext().getPackageManager();
                    PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                    // P is API 28, where getLongVersionCode replaces the int versionCode field.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        versionCode = packageInfo.getLongVersionCode();
                    } else {
                        versionCode = packageInfo.versionCode;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    Log.e("", e.getMessage());
                }
                String versionName = "";
                try {
                    PackageManager packageManager = context.getApplicationContext().getPackageManager();
                    PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                    versionName = packageInfo.versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    Log.e("", e.getMessage());
                }
                JSONObject result = new JSONObject();
                try {
                    result.put("versionCode", versionCode);
                    result.put("versionName", versionName);
                    activity.runOnUiThread(new VersionResultTask(JsBridge.this, result));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }


}
