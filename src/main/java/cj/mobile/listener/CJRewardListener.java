/*
 * Reward ad events; onReward carries the request id that the reward was paid for.
 */
package cj.mobile.listener;

public interface CJRewardListener {
    void onReward(String requestId);

    void onClick();

    void onLoad();

    void onError(String code, String msg);

    void onShow();

    void onClose();

    void onVideoStart();

    void onVideoEnd();
}
