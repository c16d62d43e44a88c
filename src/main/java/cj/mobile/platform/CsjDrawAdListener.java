/*
 * Reuses the csj express-ad loading of CsjBannerAdListener for video flow. Errors are reported
 * under type 7, and the rendered view is passed to the CJVideoFlowListener instead of being kept
 * on the loader.
 */
package cj.mobile.platform;

import android.app.Activity;
import android.view.View;

import cj.mobile.core.AdCallback;
import cj.mobile.listener.CJVideoFlowListener;

/** csj video flow: the draw ad is an express ad like the banner; its view goes to the listener. */
public class CsjDrawAdListener extends CsjBannerAdListener {
    private final CJVideoFlowListener listener;

    public CsjDrawAdListener(CsjBannerLoader loader, Activity activity, String flowId, String advertId,
                             AdCallback callback, CJVideoFlowListener listener) {
        // The banner listener is null, so every overridden event here must use the flow listener;
        // the inherited onError never touches it.
        super(loader, activity, flowId, advertId, callback, null);
        this.listener = listener;
    }

    @Override
    int adType() {
        return 7;
    }

    @Override
    public void onRenderSuccess(View view) {
        callback.onLoadSuccess("csj");
        listener.onLoad(view);
    }

    @Override
    public void onAdShow(View view) {
        listener.onShow();
    }

    @Override
    public void onAdClicked(View view) {
        listener.onClick();
    }

    @Override
    public void onAdClose() {
        listener.onClose();
    }
}
