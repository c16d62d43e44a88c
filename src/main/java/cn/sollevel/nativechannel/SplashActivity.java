/*
 * A screen for a single splash ad. It loads the CJSplash at full display size, passes every event
 * to the static SplashListenerHolder.listener, and closes itself on close or error. The holder's
 * listener must be set before this activity starts, because each callback calls it directly.
 */
package cn.sollevel.nativechannel;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import cj.mobile.CJSplash;
import cj.mobile.listener.CJSplashListener;

import cn.sollevel.nativechannel.jsbridge.SplashListenerHolder;

/** Loads the splash ad of the "id" extra full screen; its events go to SplashListenerHolder.listener. */
public class SplashActivity extends AppCompatActivity {
    /**
     * Kept in a field so onLoad can call showAd on the same instance.
     */
    public CJSplash cjSplash;
    public FrameLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        container = findViewById(R.id.splash_container);
        // The display's pixel width and height are used as the requested ad size.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        cjSplash = new CJSplash();
        // The ad id comes from the "id" extra of the starting intent.
        cjSplash.loadAd(this, getIntent().getStringExtra("id"), metrics.widthPixels, metrics.heightPixels, new CJSplashListener() {
            @Override
            public void onLoad() {
                // The holder hears onLoad before the ad is shown into the container.
                SplashListenerHolder.listener.onLoad();
                cjSplash.showAd(container);
            }

            @Override
            public void onShow() {
                SplashListenerHolder.listener.onShow();
            }

            @Override
            public void onClick() {
                SplashListenerHolder.listener.onClick();
            }

            @Override
            public void onClose() {
                SplashListenerHolder.listener.onClose();
                // The screen closes once the holder has been told of the close.
                finish();
            }

            @Override
            public void onError(String code, String msg) {
                SplashListenerHolder.listener.onError(code, msg);
                // On an error the screen also closes, after passing the code and message on.
                finish();
            }
        });
    }
}
