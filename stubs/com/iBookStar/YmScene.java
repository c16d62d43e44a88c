package com.iBookStar;

/** Stand-in for the iBookStar ad SDK's ad request (the vendor's SDK is not part of this project). */
public class YmScene {
    public String posId;

    public static class Builder {
        private final YmScene scene = new YmScene();

        public Builder setPosId(String posId) {
            scene.posId = posId;
            return this;
        }

        public YmScene build() {
            return scene;
        }
    }
}
