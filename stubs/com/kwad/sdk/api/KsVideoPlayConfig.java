package com.kwad.sdk.api;

/** Stand-in for the ks ad SDK's KsVideoPlayConfig (the vendor's SDK is not part of this project). */
public class KsVideoPlayConfig {
    public static class Builder {
        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig();
        }
    }
}
