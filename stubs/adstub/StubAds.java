package adstub;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Shared by the ad vendors' stand-ins under stubs/ (they stand in for the vendors' SDKs, which are
 * not part of this project): a stand-in answers on the main looper as the SDKs do, a video ad plays
 * for PLAY_MILLIS of the main looper's clock, and an ad that is a view is a plain coloured block.
 */
public final class StubAds {
    public static final long PLAY_MILLIS = 1000;

    /** Runs r on the main looper, after what is already queued there. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Runs r on the main looper once a video has played. */
    public static void afterPlay(Runnable r) {
        new Handler(Looper.getMainLooper()).postDelayed(r, PLAY_MILLIS);
    }

    /** A plain ad view: a solid block in the vendor's colour with its name in white. */
    public static View view(Context context, String vendor, int color) {
        TextView view = new TextView(context);
        view.setText(vendor + " ad");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }
}
