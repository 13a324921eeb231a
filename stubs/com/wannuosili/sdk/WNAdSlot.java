// Stand-in for the Wannuosili ad SDK, not served here: what one ad request asks for.
package com.wannuosili.sdk;

public class WNAdSlot {
    public String slotId;
    public int orientation;

    public static class Builder {
        private final WNAdSlot slot = new WNAdSlot();

        public Builder setSlotId(String slotId) {
            slot.slotId = slotId;
            return this;
        }

        public Builder setOrientation(int orientation) {
            slot.orientation = orientation;
            return this;
        }

        public WNAdSlot build() {
            return slot;
        }
    }
}
