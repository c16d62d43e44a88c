package cj.mobile.download;

import android.app.Activity;

import com.qq.e.comm.compliance.DownloadConfirmListener;

/** Answers the gdt SDK's question before an ad starts a download: the download is confirmed. */
public class DownloadConfirmHelper {
    public static DownloadConfirmListener confirmListener = new DownloadConfirmListener() {
        @Override
        public void onDownloadConfirm(Activity activity, CallBack callBack) {
            callBack.onConfirm();
        }
    };
}
