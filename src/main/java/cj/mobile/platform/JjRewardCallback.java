package cj.mobile.platform;

import android.app.Activity;

import cj.mobile.core.AdCallback;
import cj.mobile.core.AdRequester;
import cj.mobile.listener.CJRewardListener;
import cj.mobile.storage.StorageUtil;

import com.jajepay.open.IncentiveAd;
import com.jajepay.views.JjSdk;

/** Answers a Jajepay (jj) reward load and relays its display events; each show counts to the daily cap. */
public class JjRewardCallback implements JjSdk.IncentiveAdListener, IncentiveAd.InteractionListener {
    private final JjRewardLoader loader;
    private final Activity activity;
    private final String requestId;
    private final String advertId;
    private final AdCallback callback;
    private final CJRewardListener listener;

    public JjRewardCallback(JjRewardLoader loader, Activity activity, String requestId, String advertId,
                            AdCallback callback, CJRewardListener listener) {
        this.loader = loader;
        this.activity = activity;
        this.requestId = requestId;
        this.advertId = advertId;
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public void onAdLoad(IncentiveAd ad) {
        ad.setInteractionListener(this);
        loader.incentiveAd = ad;
        callback.onLoadSuccess(loader.platform);
        listener.onLoad();
    }

    @Override
    public void onError(int code, String msg) {
        AdRequester.reportError(activity, 5, loader.platform, requestId, advertId, code + msg);
        callback.onLoadFailed();
    }

    @Override
    public void onAdShow() {
        StorageUtil.addShowCount(activity, loader.platform);
        listener.onShow();
        listener.onVideoStart();
    }

    @Override
    public void onAdClick() {
        listener.onClick();
    }

    @Override
    public void onVideoComplete() {
        listener.onVideoEnd();
    }

    @Override
    public void onReward() {
        AdRequester.reportReward(activity, loader.platform, requestId, advertId, loader.userId, loader.extend);
        listener.onReward(requestId);
    }

    @Override
    public void onAdClose() {
        listener.onClose();
    }
}
