package com.ym.stub.server;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Sign-in (stand-in server): the test login gives the account of its union id a uid and a token drawn from
 * the request's WeChat ids.
 */
public class LoginHooks implements StubServer.Hooks {

    @Override
    public void register(StubServer server) {
        server.on("app/v1/auth/wxLogintest", call -> {
            String union = call.params.get("unioinid");
            String openid = call.params.get("openid");
            if (union == null || union.isEmpty() || openid == null || openid.isEmpty()) {
                return StubServer.Reply.fail("400", "missing openid or unioinid");
            }
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("uid", String.valueOf(Long.parseLong(StubServer.sign(union).substring(0, 8), 16)));
            user.put("token", StubServer.sign(openid + call.params.get("accessToken") + union));
            return StubServer.Reply.ok(user);
        });
    }
}
