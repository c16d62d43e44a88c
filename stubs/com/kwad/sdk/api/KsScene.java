package com.kwad.sdk.api;

/** Stand-in for the ks ad SDK's KsScene, an ad request (the vendor's SDK is not part of this project). */
public class KsScene {
    public final long posId;

    KsScene(long posId) {
        this.posId = posId;
    }

    public static class Builder {
        private final long posId;

        public Builder(long posId) {
            this.posId = posId;
        }

        public KsScene build() {
            return new KsScene(posId);
        }
    }
}
