package com.qq.e.comm.compliance;

import android.app.Activity;

/** Stand-in for the GDT ad SDK's DownloadConfirmListener (the vendor's SDK is not part of this project). */
public interface DownloadConfirmListener {
    /** The SDK asks before an ad starts a download; the app answers through callBack. */
    void onDownloadConfirm(Activity activity, CallBack callBack);

    interface CallBack {
        void onConfirm();
    }
}
