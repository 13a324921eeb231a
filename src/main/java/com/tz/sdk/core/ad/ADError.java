/*
 * Carries an error to ad listeners: a code, a description and, optionally, the ad source's name.
 * Standard SDK errors come from the Type constants, whose description is joined with the detail
 * last set on that constant.
 */
package com.tz.sdk.core.ad;

/**
 * 广告错误：错误码、描述和出错的广告源
 */
public class ADError {

    public enum Type {
        AD_ENGINE_NOT_STARTED(10, "ADEngine not started"),
        AD_TYPE_UNDEFINED(11, "AD type undefined"),
        AD_MODULE_NOT_FOUND(12, "AD module not found"),
        AD_COUNT_ILLEGAL(13, "AD count illegal"),
        AD_SIZE_ILLEGAL(14, "AD size illegal"),
        AD_NO_PERMISSIONS(15, "AD no permissions");

        public final int code;
        public final String description;
        // Set, not appended, so a constant's text does not grow with every use.
        public String detail = "";

        Type(int code, String description) {
            this.code = code;
            this.description = description;
        }

        /**
         * Returns the constant itself so the call can be chained into the constructor. The detail
         * stays on the shared constant until the next append.
         */
        public Type append(String detail) {
            this.detail = detail;
            return this;
        }
    }

    public int code;
    public String description;
    public String sourceName;

    public ADError(Type type, String sourceName) {
        // Example: AD_COUNT_ILLEGAL.append(": 0") gives code 13 and description "AD count illegal:
        // 0". If no detail was ever set, the text is the bare description.
        this(type.code, type.description + type.detail);
        this.sourceName = sourceName;
    }

    public ADError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        // The source part is added only when sourceName is non-null.
        return getClass().getSimpleName() + "{code=" + code + ", description='" + description + '\''
                + (sourceName == null ? "" : ", source='" + sourceName + '\'') + '}';
    }
}
