package com.ym.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The daily tasks' endpoints (stand-in server): the task list as the claims leave it, and a claim that pays the
 * task's coins (its awardCoins where it has them) to the account and counts it; a task is claimed (status 1) once its count reaches
 * its award limit, and a claimed task is refused.
 */
public class TaskHooks implements StubServer.Hooks {

    /** The tasks as the claims have left them; null reads the data file again. */
    public static volatile JsonArray tasks;

    @Override
    public void register(StubServer server) {
        server.on("app/v1/game/pigbox/taskList", call -> StubServer.Reply.ok(tasks(server)));
        server.on("app/v1/game/pigbox/taskReward", call -> claim(server, call));
    }

    private static synchronized JsonArray tasks(StubServer server) throws Exception {
        if (tasks == null) tasks = server.data("app/v1/game/pigbox/taskList").getAsJsonArray();
        return tasks;
    }

    private static synchronized StubServer.Reply claim(StubServer server, StubServer.Call call) throws Exception {
        for (JsonElement e : tasks(server)) {
            JsonObject task = e.getAsJsonObject();
            if (!task.get("sid").getAsString().equals(call.params.get("sid"))) continue;
            if (task.get("status").getAsInt() == 1) return StubServer.Reply.fail("105", "奖励已领取");
            int done = task.get("current_nums").getAsInt() + 1;
            task.addProperty("current_nums", String.valueOf(done));
            if (done >= task.get("awardLimit").getAsInt()) {
                task.addProperty("status", 1);
                task.addProperty("buttonText", "已领取");
            }
            String coins = task.has("awardCoins") ? task.get("awardCoins").getAsString() : task.get("coins").getAsString();
            WalletHooks.addCoins(call, Integer.parseInt(coins));
            JsonObject result = new JsonObject();
            result.addProperty("coins", Integer.parseInt(coins));
            return StubServer.Reply.ok(result);
        }
        return StubServer.Reply.fail("101", "no such task");
    }
}
