/*
 * Shows a supply reward ad as centered text made of the title and desc from the bean JSON extra.
 * After duration seconds it reports the reward to the server, then fires the listener's video end,
 * reward and close events. The listener, userId and extend come from static fields that must be
 * set before the activity starts.
 */
package cj.mobile.ad.supply.reward;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import cj.mobile.core.AdRequester;
import cj.mobile.listener.CJRewardListener;

import org.json.JSONException;
import org.json.JSONObject;

/** Plays a supply reward ad: its title and desc for its duration, then the reward and the close. */
public class SupplyVideoActivity extends Activity {
    /** Handed over by SupplyRewardCallback when the ad loads, with the reward's user and extend. */
    public static CJRewardListener listener;
    public static String userId;
    public static String extend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String requestId = getIntent().getStringExtra("requestId");
        final String posId = getIntent().getStringExtra("cjPosId");
        // The static listener is copied now, so the delayed run uses the listener that was in
        // place at creation.
        final CJRewardListener relay = listener;
        JSONObject data;
        try {
            data = new JSONObject(getIntent().getStringExtra("bean"));
        } catch (JSONException e) {
            data = new JSONObject();
        }
        TextView view = new TextView(this);
        view.setText(data.optString("title") + "\n" + data.optString("desc"));
        view.setGravity(Gravity.CENTER);
        setContentView(view);
        relay.onShow();
        relay.onVideoStart();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                relay.onVideoEnd();
                AdRequester.reportReward(SupplyVideoActivity.this, "sup", requestId, posId, userId, extend);
                relay.onReward(requestId);
                // finish comes before onClose, so the screen is already closing when the app hears
                // of it.
                finish();
                relay.onClose();
            }
        }, data.optInt("duration") * 1000L);
    }
}
