package cj.mobile.supply;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cj.mobile.listener.CJSplashListener;

import org.json.JSONException;
import org.json.JSONObject;

/** A supply ad as a splash view: its title and desc on a plain block; a click is reported. */
public class SupplyAdView {
    public View adView;
    public CJSplashListener listener;
    /** Seconds the splash stays before it closes. */
    public int duration;

    public SupplyAdView(Context context, String bean, final CJSplashListener listener) {
        this.listener = listener;
        TextView view = new TextView(context);
        try {
            JSONObject data = new JSONObject(bean);
            view.setText(data.optString("title") + "\n" + data.optString("desc"));
            duration = data.optInt("duration");
        } catch (JSONException e) {
            duration = 0;
        }
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick();
            }
        });
        adView = view;
    }
}
