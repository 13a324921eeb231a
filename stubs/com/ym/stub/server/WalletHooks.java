package com.ym.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The wallet's endpoints (stand-in server), per account (token): the account's coins (myInfo's to start with),
 * which the other hooks add to and spend through {@link #addCoins}, and myInfo reports; the task turntable draws
 * one of its prizes (its data file) and adds its coins; an every-day withdrawal takes an amount of the list
 * whose countdown (timeLong, from the account's first look at the list) has run out, once a day, and an upgrade
 * withdrawal takes an upgrade or sign-in row that can be received (status 1), after which it is received
 * (status 2).
 */
public class WalletHooks implements StubServer.Hooks {

    /** The prize the turntable drew last. */
    public static volatile JsonObject lastPrize;

    /** Each account's coins. */
    private static final Map<String, Integer> COINS = new ConcurrentHashMap<>();

    private final Random random = new Random();
    /** When each account first got the every-day list, in millis. */
    private final Map<String, Long> firstLook = new ConcurrentHashMap<>();
    /** The every-day amounts withdrawn, as account, day and uuid. */
    private final Set<String> withdrawn = ConcurrentHashMap.newKeySet();
    /** Each account's mall list, with the states of its upgrade and sign-in rows. */
    private final Map<String, JsonObject> malls = new ConcurrentHashMap<>();

    @Override
    public void register(StubServer server) {
        server.on("app/v1/pigbox/myInfo", call -> {
            JsonObject info = call.data.getAsJsonObject().deepCopy();
            int coins = coins(call);
            info.addProperty("coins", coins);
            info.addProperty("availCoins", coins);
            return StubServer.Reply.ok(info);
        });
        server.on("app/v1/pigbox/mammon/turnV2", call -> {
            if (call.params.get("taskId") == null) return StubServer.Reply.fail("101", "no task");
            JsonArray prizes = call.data.getAsJsonArray();
            JsonObject prize = prizes.get(random.nextInt(prizes.size())).getAsJsonObject();
            addCoins(call, prize.get("coins").getAsInt());
            lastPrize = prize;
            return StubServer.Reply.ok(prize);
        });
        server.on("app/v1/answer/wdTaskList", call -> {
            JsonObject list = call.data.getAsJsonObject().deepCopy();
            for (JsonElement e : array(list.get("has"))) {
                e.getAsJsonObject().addProperty("timeLong", secondsLeft(call, e.getAsJsonObject()));
            }
            return StubServer.Reply.ok(list);
        });
        server.on("app/v1/answer/do_wd_everyDay", call -> {
            for (JsonElement e : array(call.server.data("app/v1/answer/wdTaskList").getAsJsonObject().get("has"))) {
                JsonObject item = e.getAsJsonObject();
                if (!item.get("uuid").getAsString().equals(call.params.get("configId"))) continue;
                if (secondsLeft(call, item) > 0) return refused("还未到提现时间");
                if (!withdrawn.add(call.account() + "/" + LocalDate.now() + "/" + item.get("uuid").getAsString())) {
                    return refused("今日已提现");
                }
                return submitted(item.get("amount").getAsInt() / 100.0 + "元");
            }
            return StubServer.Reply.fail("101", "no such amount");
        });
        server.on("app/v1/pigbox/shop/list", call -> {
            JsonObject mall = mall(call);
            synchronized (mall) {
                return StubServer.Reply.ok(mall.deepCopy());
            }
        });
        server.on("app/v1/pigbox/do_wd_sign", call -> {
            JsonObject mall = mall(call);
            synchronized (mall) {
                for (JsonElement e : array(mall.get("wx"))) {
                    JsonObject item = e.getAsJsonObject();
                    int ptype = item.get("ptype").getAsInt();
                    if (!item.get("id").getAsString().equals(call.params.get("id")) || (ptype != 0 && ptype != 1)) continue;
                    int status = item.get("status").getAsInt();
                    if (status != 1) return refused(status == 2 ? "已提现" : "还未达到提现条件");
                    item.addProperty("status", 2);
                    return submitted(item.get("cash").getAsString() + "元");
                }
            }
            return StubServer.Reply.fail("101", "no such amount");
        });
    }

    /**
     * Adds n coins to the account of the request (a negative n spends them); false, with nothing changed, when
     * the account holds fewer than it would spend.
     */
    static synchronized boolean addCoins(StubServer.Call call, int n) throws Exception {
        int coins = coins(call);
        if (coins + n < 0) return false;
        COINS.put(call.account(), coins + n);
        return true;
    }

    private static synchronized int coins(StubServer.Call call) throws Exception {
        Integer coins = COINS.get(call.account());
        return coins != null ? coins : call.server.data("app/v1/pigbox/myInfo").getAsJsonObject().get("coins").getAsInt();
    }

    private long secondsLeft(StubServer.Call call, JsonObject item) {
        long first = firstLook.computeIfAbsent(call.account(), token -> System.currentTimeMillis());
        return Math.max(0, item.get("timeLong").getAsLong() - (System.currentTimeMillis() - first) / 1000);
    }

    private JsonObject mall(StubServer.Call call) throws Exception {
        JsonObject mall = malls.get(call.account());
        if (mall != null) return mall;
        JsonObject fresh = call.server.data("app/v1/pigbox/shop/list").getAsJsonObject();
        JsonObject earlier = malls.putIfAbsent(call.account(), fresh);
        return earlier != null ? earlier : fresh;
    }

    private static StubServer.Reply submitted(String amount) {
        JsonObject result = new JsonObject();
        result.addProperty("status", 1);
        result.addProperty("reason", amount + "提现申请已提交，请等待审核");
        return StubServer.Reply.ok(result);
    }

    private static StubServer.Reply refused(String reason) {
        JsonObject result = new JsonObject();
        result.addProperty("status", 0);
        result.addProperty("reason", reason);
        return StubServer.Reply.ok(result);
    }

    private static JsonArray array(JsonElement e) {
        return e == null || e.isJsonNull() ? new JsonArray() : e.getAsJsonArray();
    }
}
