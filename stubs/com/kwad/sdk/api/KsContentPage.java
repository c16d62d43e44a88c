package com.kwad.sdk.api;

import adstub.StubAds;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;

/** Stand-in for the ks ad SDK's content page (the vendor's SDK is not part of this project). */
public class KsContentPage {
    public Fragment getFragment() {
        return new PageFragment();
    }

    /** The page: a plain coloured view. */
    public static class PageFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            return StubAds.view(inflater.getContext(), "ks content", 0xFFFF5000);
        }
    }
}
