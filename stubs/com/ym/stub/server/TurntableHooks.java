package com.ym.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The lucky wheel (stand-in server): an account may spin once per {@link #WAIT_SECONDS}; the list says how many
 * seconds are left until its next spin, and a spin draws one of the list's prizes, whose coins go to the account,
 * or, with no spin left, refuses.
 */
public class TurntableHooks implements StubServer.Hooks {

    public static final long WAIT_SECONDS = 30 * 60;

    /** When each account (its token) spun last, in millis. */
    public static final Map<String, Long> LAST_SPIN = new ConcurrentHashMap<>();

    private final Random random = new Random();

    @Override
    public void register(StubServer server) {
        server.on("app/v1/pigbox/mammon/list", call -> {
            JsonObject list = call.data.getAsJsonObject().deepCopy();
            list.addProperty("countDownSecond", secondsLeft(call));
            return StubServer.Reply.ok(list);
        });
        server.on("app/v1/pigbox/mammon/turn", call -> {
            if (secondsLeft(call) > 0) return StubServer.Reply.fail("105", "暂无抽奖次数，请稍后再来");
            JsonArray prizes = server.data("app/v1/pigbox/mammon/list").getAsJsonObject().getAsJsonArray("list");
            LAST_SPIN.put(call.account(), System.currentTimeMillis());
            JsonObject prize = prizes.get(random.nextInt(prizes.size())).getAsJsonObject();
            WalletHooks.addCoins(call, prize.get("coins").getAsInt());
            return StubServer.Reply.ok(prize);
        });
    }

    private static long secondsLeft(StubServer.Call call) {
        Long last = LAST_SPIN.get(call.account());
        if (last == null) return 0;
        return Math.max(0, (last - System.currentTimeMillis()) / 1000 + WAIT_SECONDS);
    }
}
