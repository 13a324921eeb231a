package com.ym.modulecommon.utils;

import android.util.Base64;

import com.ym.library.utils.Utils;
import com.ym.modulecommon.Constant;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts report payloads: AES (ECB, PKCS5) under a key drawn from the app secret, in Base64.
 */
public class AESUtils {

    public static String encrypt(String data) {
        try {
            // The key is the first 16 hex characters of the md5, taken as UTF-8. That gives 16
            // bytes, an AES-128 key.
            byte[] key = Utils.md5(Constant.param.a).substring(0, 16).getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            // NO_WRAP gives one line with no line breaks.
            return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure, a null data included, gives "".
            return "";
        }
    }
}
