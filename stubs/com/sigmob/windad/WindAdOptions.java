package com.sigmob.windad;

/** Stand-in for the Sigmob SDK's init options. */
public class WindAdOptions {
    public String appId;
    public String appKey;

    public WindAdOptions(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }
}
