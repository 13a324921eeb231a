// Stand-in for the Kuaishou (kwad) ad SDK, not served here: what one ad request asks for (a position id of 0 or less has no ads).
package com.kwad.sdk.api;

public class KsScene {
    private final long posId;
    private int adNum = 1;

    KsScene(long posId) {
        this.posId = posId;
    }

    public long getPosId() {
        return posId;
    }

    public int getAdNum() {
        return adNum;
    }

    public void setAdNum(int adNum) {
        this.adNum = adNum;
    }

    public static class Builder {
        private final KsScene scene;

        public Builder(long posId) {
            scene = new KsScene(posId);
        }

        public Builder adNum(int adNum) {
            scene.adNum = adNum;
            return this;
        }

        public KsScene build() {
            return scene;
        }
    }
}
