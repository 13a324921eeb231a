package com.ym.stub.server;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The web pages' and the WeChat bind's endpoints (stand-in server): a page's coins are given to the account once
 * per page (its md5), after which its reading status says done; a WeChat account binds to one account's token only.
 */
public class WebHooks implements StubServer.Hooks {

    private final Set<String> read = ConcurrentHashMap.newKeySet();
    private final Set<String> visited = ConcurrentHashMap.newKeySet();
    private final Map<String, String> bound = new ConcurrentHashMap<>();

    @Override
    public void register(StubServer server) {
        server.on("app/v2/novel/getAdStatusNew", call -> {
            JsonObject result = call.data.getAsJsonObject().deepCopy();
            if (read.contains(call.params.get("md5"))) {
                result.addProperty("status", 2);
                result.addProperty("progressStatus", 1);
                result.addProperty("alert", "今日已完成");
            }
            return StubServer.Reply.ok(result);
        });
        server.on("app/v2/task/kkz/storeCoin", call -> coinsOnce(read, call));
        server.on("app/v2/novel/storeCoin", call -> coinsOnce(visited, call));
        server.on("app/v2/novel/setWithdrawWx", call -> {
            String openId = call.params.get("openId");
            String token = call.params.get("token");
            if (openId == null || openId.isEmpty()) return StubServer.Reply.fail("105", "微信授权失败");
            String owner = bound.putIfAbsent(openId, String.valueOf(token));
            if (owner != null && !owner.equals(String.valueOf(token))) {
                return StubServer.Reply.fail("105", "该微信已绑定其他账号");
            }
            return StubServer.Reply.ok(call.data);
        });
    }

    /** The data file's coins the first time a page (md5) asks, none after. */
    private static StubServer.Reply coinsOnce(Set<String> done, StubServer.Call call) throws Exception {
        JsonObject result = call.data.getAsJsonObject().deepCopy();
        if (!done.add(String.valueOf(call.params.get("md5")))) result.addProperty("coins", 0);
        WalletHooks.addCoins(call, result.get("coins").getAsInt());
        return StubServer.Reply.ok(result);
    }
}
