// Stand-in for the Pangle (bytedance openadsdk) ad SDK, not served here: a "not interested" reason.
package com.bytedance.sdk.openadsdk;

public class FilterWord {
    private final String name;

    public FilterWord(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
