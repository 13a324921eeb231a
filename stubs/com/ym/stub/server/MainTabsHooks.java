package com.ym.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The quiz and withdraw endpoints of the main screen's tabs (stand-in server): marks an answer against the
 * question list's right answer, withdraws an amount of the withdraw list only up to the cash of the home data,
 * and pages the withdraw history.
 */
public class MainTabsHooks implements StubServer.Hooks {

    /** Right answers in a row, across the calls of this server. */
    private int allWithRight;

    @Override
    public void register(StubServer server) {
        server.on("app/v1/answer/answer", call -> {
            int qid = Integer.parseInt(call.params.get("qid"));
            int aid = Integer.parseInt(call.params.get("aid"));
            Integer right = null;
            for (JsonElement q : data("app/v1/answer/questionList").getAsJsonArray()) {
                if (q.getAsJsonObject().get("id").getAsInt() == qid) right = q.getAsJsonObject().get("rightAnswer").getAsInt();
            }
            if (right == null) return StubServer.Reply.fail("101", "no such question");
            boolean ok = right == aid;
            allWithRight = ok ? allWithRight + 1 : 0;
            JsonObject result = new JsonObject();
            result.addProperty("answerStatus", ok ? 1 : 0);
            result.addProperty("allWithRight", allWithRight);
            result.addProperty("cent", ok ? "0.1" : "0");
            return StubServer.Reply.ok(result);
        });
        server.on("app/v1/answer/do_wd", call -> {
            double cash = data("app/v1/answer/home").getAsJsonObject().get("cash").getAsDouble();
            JsonObject result = new JsonObject();
            for (JsonElement e : data("app/v1/answer/wd_list").getAsJsonArray()) {
                JsonObject item = e.getAsJsonObject();
                if (!item.get("id").getAsString().equals(call.params.get("configId"))) continue;
                boolean ok = item.get("cashReal").getAsDouble() <= cash;
                result.addProperty("status", ok ? 1 : 0);
                result.addProperty("reason", ok ? "提现申请已提交，请等待审核" : "余额不足，暂不能提现" + item.get("cash").getAsString() + "元");
                return StubServer.Reply.ok(result);
            }
            return StubServer.Reply.fail("101", "no such amount");
        });
        server.on("app/v1/pigbox/wd_history", call -> {
            JsonArray all = call.data.getAsJsonArray();
            int page = Integer.parseInt(call.params.get("page"));
            int size = Integer.parseInt(call.params.get("size"));
            JsonArray result = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) result.add(all.get(i));
            return StubServer.Reply.ok(result);
        });
    }

    private static JsonElement data(String path) throws Exception {
        File dir = new File(System.getProperty(StubServer.DATA_PROPERTY, "stubs/server-data"));
        return new JsonParser().parse(new String(Files.readAllBytes(new File(dir, path + ".json").toPath()), StandardCharsets.UTF_8));
    }
}
