package com.ym.stub.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The bx campaign SDK's server (stand-in): getDomain gives a known app key the campaign domain (this server);
 * novel-sdk accepts a request signed with that app's secret. Both read the SDK's JSON body and answer in its
 * envelope {code, desc, data}, code "0" for success.
 */
public class BxHooks implements StubServer.Hooks {

    /** The app keys the server knows, with their secrets. */
    public static final Map<String, String> APPS = new ConcurrentHashMap<>(Map.of("bx-test-app", "bx-test-secret"));

    @Override
    public void register(StubServer server) {
        server.on("getDomain", call -> {
            JsonObject body = new JsonParser().parse(call.body).getAsJsonObject();
            if (!APPS.containsKey(text(body, "appKey"))) return answer("1", "unknown app key", "");
            return answer("0", "", server.url().replaceFirst("/$", ""));
        });
        server.on("novelApi/novel-sdk", call -> {
            JsonObject body = new JsonParser().parse(call.body).getAsJsonObject();
            String secret = APPS.get(text(body, "appKey"));
            String signed = text(body, "appKey") + text(body, "consumerId") + text(body, "timestamp") + secret;
            if (secret == null || !md5(signed).equals(text(body, "sign"))) return answer("1", "sign error", "");
            return answer("0", "", "");
        });
    }

    private static String text(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : null;
    }

    private static StubServer.Reply answer(String code, String desc, String data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("desc", desc);
        reply.addProperty("data", data);
        return StubServer.Reply.raw(reply);
    }

    private static String md5(String s) throws Exception {
        byte[] md5 = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, md5));
    }
}
