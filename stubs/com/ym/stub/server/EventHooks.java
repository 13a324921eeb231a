package com.ym.stub.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Event reporting (stand-in server): the app posts each event as a JSON string, AES-encrypted under the key
 * drawn from the app secret as AESUtils does; the server opens it and keeps it.
 */
public class EventHooks implements StubServer.Hooks {

    /** The events received, as the app wrote them. */
    public static final List<JsonObject> EVENTS = new CopyOnWriteArrayList<>();

    /** The app's secret (Constant.param.a), which the server shares. */
    private static final String SECRET = "YOUR_KEY_A";

    @Override
    public void register(StubServer server) {
        server.on("logCollection/log/v1/userLogCollection", call -> {
            String sealed = new JsonParser().parse(call.body).getAsString();
            JsonObject event = new JsonParser().parse(open(sealed)).getAsJsonObject();
            EVENTS.add(event);
            return StubServer.Reply.ok(call.data);
        });
    }

    private static String open(String sealed) throws Exception {
        byte[] md5 = MessageDigest.getInstance("MD5").digest(SECRET.getBytes(StandardCharsets.UTF_8));
        String hex = String.format("%032x", new BigInteger(1, md5));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(hex.substring(0, 16).getBytes(StandardCharsets.UTF_8), "AES"));
        return new String(cipher.doFinal(Base64.getDecoder().decode(sealed)), StandardCharsets.UTF_8);
    }
}
