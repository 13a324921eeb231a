package com.ym.stub.server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Sign-in (stand-in server): the test login gives the account of its union id a uid and a token drawn from
 * the request's WeChat ids; the WeChat login keeps one account per openid, whose uid and token it makes at the
 * first login. The push client id that an account reports is kept for it.
 */
public class LoginHooks implements StubServer.Hooks {

    /** The WeChat login's accounts by openid. */
    private final Map<String, Map<String, Object>> wxAccounts = new ConcurrentHashMap<>();

    /** The push client id of each account (token). */
    private final Map<String, String> clientIds = new ConcurrentHashMap<>();

    @Override
    public void register(StubServer server) {
        server.on("app/v1/auth/wxLogintest", call -> {
            String union = call.params.get("unioinid");
            String openid = call.params.get("openid");
            if (union == null || union.isEmpty() || openid == null || openid.isEmpty()) {
                return StubServer.Reply.fail("400", "missing openid or unioinid");
            }
            return StubServer.Reply.ok(user(union, openid + call.params.get("accessToken") + union));
        });
        server.on("app/v1/pigbox/wxLogin", call -> {
            String openid = call.params.get("openid");
            String accessToken = call.params.get("accessToken");
            if (openid == null || openid.isEmpty() || accessToken == null || accessToken.isEmpty()) {
                return StubServer.Reply.fail("400", "missing openid or accessToken");
            }
            return StubServer.Reply.ok(wxAccounts.computeIfAbsent(openid, id -> user(id, id + accessToken)));
        });
        server.on("app/v1/init-push", call -> {
            String clientId = call.params.get("clientId");
            if (clientId == null || clientId.isEmpty()) {
                return StubServer.Reply.fail("400", "missing clientId");
            }
            clientIds.put(call.account(), clientId);
            return StubServer.Reply.ok("");
        });
    }

    private static Map<String, Object> user(String id, String tokenSeed) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("uid", String.valueOf(Long.parseLong(StubServer.sign(id).substring(0, 8), 16)));
        user.put("token", StubServer.sign(tokenSeed));
        return user;
    }
}
