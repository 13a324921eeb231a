package com.tz.sdk.core.ad;

import android.text.TextUtils;

import java.util.HashMap;

/**
 * 模块所需的其他参数
 */
public abstract class ADExtras<T> {

    /**
     * Optional extra parameters passed to a module. T is the concrete subclass, so with() calls
     * can be chained without casts.
     */
    public HashMap<String, Object> mExtras;

    private void checkIfNull() {
        if (mExtras == null) {
            mExtras = new HashMap<>();
        }
    }

    /**
     * Null or empty keys are dropped silently, and null values are stored. The map stays null
     * until the first entry is accepted.
     */
    @SuppressWarnings("unchecked")
    public T with(String key, Object value) {
        if (!TextUtils.isEmpty(key)) {
            checkIfNull();
            mExtras.put(key, value);
        }
        return (T) this;
    }

    /**
     * Copies every entry of extras, replacing values under keys already present. A null map is
     * ignored.
     */
    @SuppressWarnings("unchecked")
    public T with(HashMap<String, Object> extras) {
        if (extras != null) {
            checkIfNull();
            mExtras.putAll(extras);
        }
        return (T) this;
    }
}
