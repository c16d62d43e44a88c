package com.windmill.sdk.models;

/** Stand-in for the ToBid SDK's ad info: the network that won the bidding (the stand-ins always say 9). */
public class AdInfo {
    private final int networkId;

    public AdInfo(int networkId) {
        this.networkId = networkId;
    }

    public int getNetworkId() {
        return networkId;
    }
}
