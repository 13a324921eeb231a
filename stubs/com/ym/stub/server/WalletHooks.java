package com.ym.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Random;

/**
 * The wallet's endpoints (stand-in server): the task turntable draws one of its prizes (its data file), and the
 * every-day and upgrade withdrawals accept an amount their lists offer.
 */
public class WalletHooks implements StubServer.Hooks {

    /** The prize the turntable drew last. */
    public static volatile JsonObject lastPrize;

    private final Random random = new Random();

    @Override
    public void register(StubServer server) {
        server.on("app/v1/pigbox/mammon/turnV2", call -> {
            if (call.params.get("taskId") == null) return StubServer.Reply.fail("101", "no task");
            JsonArray prizes = call.data.getAsJsonArray();
            lastPrize = prizes.get(random.nextInt(prizes.size())).getAsJsonObject();
            return StubServer.Reply.ok(lastPrize);
        });
        server.on("app/v1/answer/do_wd_everyDay", call -> {
            for (JsonElement e : array(data("app/v1/answer/wdTaskList").getAsJsonObject().get("has"))) {
                JsonObject item = e.getAsJsonObject();
                if (item.get("uuid").getAsString().equals(call.params.get("configId"))) {
                    return submitted(item.get("amount").getAsInt() / 100.0 + "元");
                }
            }
            return StubServer.Reply.fail("101", "no such amount");
        });
        server.on("app/v1/pigbox/do_wd_sign", call -> {
            for (JsonElement e : array(data("app/v1/pigbox/shop/list").getAsJsonObject().get("wx"))) {
                JsonObject item = e.getAsJsonObject();
                if (item.get("id").getAsString().equals(call.params.get("id"))) {
                    return submitted(item.get("cash").getAsString() + "元");
                }
            }
            return StubServer.Reply.fail("101", "no such amount");
        });
    }

    private static StubServer.Reply submitted(String amount) {
        JsonObject result = new JsonObject();
        result.addProperty("status", 1);
        result.addProperty("reason", amount + "提现申请已提交，请等待审核");
        return StubServer.Reply.ok(result);
    }

    private static JsonArray array(JsonElement e) {
        return e == null || e.isJsonNull() ? new JsonArray() : e.getAsJsonArray();
    }

    private static JsonElement data(String path) throws Exception {
        File dir = new File(System.getProperty(StubServer.DATA_PROPERTY, "stubs/server-data"));
        return new JsonParser().parse(new String(Files.readAllBytes(new File(dir, path + ".json").toPath()), StandardCharsets.UTF_8));
    }
}
