package cj.mobile.core;

/**
 * How a platform loader answers the public ad class that walks the ad list: a failed load moves the
 * walk to the next entry, a successful one names the platform that holds the ad, and a bidding
 * platform names the network that won.
 */
public interface AdCallback {
    void onLoadFailed();

    void onLoadSuccess(String platform);

    void onAdType(int networkId);
}
