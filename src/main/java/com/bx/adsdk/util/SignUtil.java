package com.bx.adsdk.util;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignUtil {

    /** The request signature: md5 (hex) of the app key, user id and time, keyed with the secret. */
    public static String buildSignature(String signKey, String appKey, long timestamp, String userId) {
        try {
            // Order matters: appKey, userId, timestamp, then signKey, joined without separators,
            // e.g. "a", "u", 42, "s" hash "au42s".
            byte[] md5 = MessageDigest.getInstance("MD5")
                    .digest((appKey + userId + timestamp + signKey).getBytes(StandardCharsets.UTF_8));
            // %032x restores the leading zeros BigInteger drops, so the result is always 32 hex
            // digits.
            return String.format("%032x", new BigInteger(1, md5));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
