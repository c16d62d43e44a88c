/*
 * Creates a ShortVideoFragment set up with the caller's activity, ad slot id and listener, and
 * returns it for the host app to place in its own layout.
 */
package cj.mobile;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import cj.mobile.listener.CJShortVideoListener;
import cj.mobile.video.ShortVideoFragment;

/**
 * 短视频类
 */
public class CJShortVideo {
    /**
     * 获取短视频fragment，调用后可替换显示
     *
     * @param activity
     * @param advertId
     * @param listener
     * @return 短视频fragment
     */
    public Fragment getFragment(Activity activity, String advertId, CJShortVideoListener listener) {
        ShortVideoFragment fragment = new ShortVideoFragment();
        fragment.setActivity(activity).setAdvertId(advertId).setListener(listener);
        return fragment;
    }
}
