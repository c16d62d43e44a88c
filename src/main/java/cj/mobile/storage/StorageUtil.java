package cj.mobile.storage;

import android.content.Context;
import android.content.SharedPreferences;

import cj.mobile.listener.CJRewardListener;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The SDK's preferences, named "cj_sp" plus the package name. */
public final class StorageUtil {
    /** The listener that CJVideoEnhance hands over to its screen. */
    public static CJRewardListener rewardListener;

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("cj_sp" + context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static int getIndex(Context context, String key) {
        return preferences(context).getInt(key, 0);
    }

    public static void saveIndex(Context context, String key, int index) {
        preferences(context).edit().putInt(key, index).apply();
    }

    public static String getString(Context context, String key) {
        return preferences(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    private static String todayKey(String platform) {
        return platform + new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** How many ym ads showed today. */
    public static int getYmShowCount(Context context) {
        return preferences(context).getInt(todayKey("ym"), 0);
    }

    /** Counts one more show today for a platform with a daily cap (ym, jj). */
    public static void addShowCount(Context context, String platform) {
        String key = todayKey(platform);
        preferences(context).edit().putInt(key, preferences(context).getInt(key, 0) + 1).apply();
    }

    /** dp to px. */
    public static int convertSize(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
