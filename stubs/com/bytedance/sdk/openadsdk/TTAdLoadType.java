package com.bytedance.sdk.openadsdk;

/** Stand-in for the CSJ ad SDK's load type (the vendor's SDK is not part of this project). */
public enum TTAdLoadType {
    PRELOAD
}
