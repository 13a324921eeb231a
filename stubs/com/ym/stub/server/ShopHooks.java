package com.ym.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The shop, ranking and red packet endpoints (stand-in server): pages the players' posts and the rankings,
 * keeps the shipping address a save sends, records a bought good as an order when the account's coins pay its
 * price (refusing it otherwise), and hands out a sign-in or
 * upgrade red packet only when it can be received (status 1), after which it is received (status 2).
 */
public class ShopHooks implements StubServer.Hooks {

    private JsonObject address;
    private JsonArray orders;
    private JsonArray signList;
    private JsonArray upgradeList;

    @Override
    public void register(StubServer server) {
        server.on("app/v1/pigbox/shop/order_show", ShopHooks::page);
        server.on("app/v1/pigbox/ranking_yesterday", ShopHooks::page);
        server.on("app/v1/pigbox/ranking", call -> {
            JsonObject result = call.data.getAsJsonObject().deepCopy();
            result.add("list", page(result.getAsJsonArray("list"), call));
            return StubServer.Reply.ok(result);
        });
        server.on("app/v1/pigbox/shop/address", call -> {
            if (address == null) address = call.data.getAsJsonObject();
            return StubServer.Reply.ok(address);
        });
        server.on("app/v1/pigbox/shop/update_address", call -> {
            JsonObject saved = new JsonParser().parse(call.body).getAsJsonObject();
            for (String key : new String[]{"username", "mobile", "region", "address"}) {
                if (!saved.has(key) || saved.get(key).getAsString().isEmpty()) return StubServer.Reply.fail("101", key + " is empty");
            }
            if (!saved.has("id")) saved.addProperty("id", 1);
            address = saved;
            return StubServer.Reply.ok("");
        });
        server.on("app/v1/pigbox/shop/order", call -> {
            if (orders == null) orders = call.data.getAsJsonArray();
            return StubServer.Reply.ok(orders);
        });
        server.on("app/v1/pigbox/shop/buy", call -> {
            int goodsId = Integer.parseInt(call.params.get("goodsId"));
            JsonObject mall = call.server.data("app/v1/pigbox/shop/list").getAsJsonObject();
            for (String zone : new String[]{"wx", "discount"}) {
                for (JsonElement e : mall.getAsJsonArray(zone)) {
                    JsonObject good = e.getAsJsonObject();
                    if (good.get("id").getAsInt() != goodsId) continue;
                    if (!WalletHooks.addCoins(call, -good.get("coins").getAsInt())) return StubServer.Reply.fail("105", "猪猪币不足");
                    if (orders == null) orders = call.server.data("app/v1/pigbox/shop/order").getAsJsonArray();
                    JsonObject order = new JsonObject();
                    order.addProperty("id", orders.size() + 1);
                    order.addProperty("goodsId", goodsId);
                    order.addProperty("coins", good.get("coins").getAsInt());
                    order.addProperty("status", 0);
                    order.addProperty("goodsTitle", good.get("title").getAsString());
                    order.addProperty("createdAt", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
                    orders.add(order);
                    return StubServer.Reply.ok(address == null ? new JsonObject() : address);
                }
            }
            return StubServer.Reply.fail("101", "no such good");
        });
        server.on("app/v1/pigbox/signList", call -> {
            if (signList == null) signList = call.data.getAsJsonArray();
            return StubServer.Reply.ok(signList);
        });
        server.on("app/v1/pigbox/upgradeList", call -> {
            if (upgradeList == null) upgradeList = call.data.getAsJsonArray();
            return StubServer.Reply.ok(upgradeList);
        });
        server.on("app/v1/pigbox/hongbao/receive", call -> {
            if (signList == null) signList = call.server.data("app/v1/pigbox/signList").getAsJsonArray();
            if (upgradeList == null) upgradeList = call.server.data("app/v1/pigbox/upgradeList").getAsJsonArray();
            int id = Integer.parseInt(call.params.get("id"));
            JsonObject result = new JsonObject();
            for (JsonArray list : new JsonArray[]{signList, upgradeList}) {
                for (JsonElement e : list) {
                    JsonObject packet = e.getAsJsonObject();
                    if (packet.get("id").getAsInt() != id) continue;
                    boolean ok = packet.get("status").getAsInt() == 1;
                    if (ok) packet.addProperty("status", 2);
                    result.addProperty("status", ok ? 200 : 105);
                    result.addProperty("reason", ok ? "领取成功" : "还未达到领取条件");
                    return StubServer.Reply.ok(result);
                }
            }
            return StubServer.Reply.fail("101", "no such red packet");
        });
    }

    private static StubServer.Reply page(StubServer.Call call) {
        return StubServer.Reply.ok(page(call.data.getAsJsonArray(), call));
    }

    private static JsonArray page(JsonArray all, StubServer.Call call) {
        int page = Integer.parseInt(call.params.get("page"));
        int size = Integer.parseInt(call.params.get("size"));
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) result.add(all.get(i));
        return result;
    }
}
