/*
 * A fragment that must receive setActivity, setAdvertId and setListener before it is attached; the
 * setters return this so they can be chained. onCreateView returns an empty FrameLayout at once
 * and asks CJVideoContent for the content. When the content fragment arrives, it is placed in that
 * layout as a child, and load and error are passed to the CJShortVideoListener.
 */
package cj.mobile.video;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import cj.mobile.CJVideoContent;
import cj.mobile.listener.CJShortVideoListener;
import cj.mobile.listener.CJVideoContentListener;

/** Short videos: the video content of advertId as a child fragment in this fragment's own container. */
public class ShortVideoFragment extends Fragment {
    /**
     * Passed to the content request instead of getActivity(), so it must be set before the view is
     * created.
     */
    public Activity activity;
    public String advertId;
    public CJShortVideoListener listener;

    public ShortVideoFragment setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public ShortVideoFragment setAdvertId(String advertId) {
        this.advertId = advertId;
        return this;
    }

    public ShortVideoFragment setListener(CJShortVideoListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final FrameLayout root = new FrameLayout(inflater.getContext());
        // replace() finds its container by view id, and a generated id avoids clashing with ids in
        // the host layout.
        root.setId(View.generateViewId());
        // Each onCreateView call, including one after the view is recreated, starts a new request.
        new CJVideoContent().loadVideoContent(activity, advertId, new CJVideoContentListener() {
            @Override
            public void onLoad(Fragment fragment) {
                // If this fragment was removed before the content arrived, the child is not added,
                // but the listener still gets onLoad.
                if (isAdded()) {
                    // Allows state loss because the result can arrive after the host has saved its
                    // state.
                    getChildFragmentManager().beginTransaction().replace(root.getId(), fragment)
                            .commitAllowingStateLoss();
                }
                listener.onLoad();
            }

            @Override
            public void onError(String code, String msg) {
                // Errors go straight to the listener; the empty layout stays in place.
                listener.onError(code, msg);
            }
        });
        return root;
    }
}
