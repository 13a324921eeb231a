package com.ym.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The collect-card puzzle (stand-in server): one board of nine slots (lockCardList, number 1 when its piece is
 * placed) and a tray of pieces with counts (storeCardList), starting from the list's data file. put places a
 * tray piece on its empty slot (a slot placed already refuses it), advPutOrAdd (after a video) places a piece
 * or, its slot full, adds one to the tray, automatic places every tray piece it can and adv (after a video)
 * gives one missing piece; these two ask for a video (advert 1) while pieces are missing. A full board is a
 * win (isWin 1, winCoin); open claims it, adding winCoin to the account's coins, and clears the board.
 */
public class PuzzleHooks implements StubServer.Hooks {

    /** The puzzle as the server keeps it; null loads the data file again. */
    public static volatile JsonObject state;

    @Override
    public void register(StubServer server) {
        String path = "app/v1/collect-card/";
        server.on(path + "list", call -> answer(state(call), false));
        server.on(path + "put", call -> {
            JsonObject s = state(call);
            int index = Integer.parseInt(call.params.get("index"));
            if (slot(s, "lockCardList", index).get("number").getAsInt() > 0) return StubServer.Reply.fail("105", "该拼图已放置");
            if (!take(s, index)) return StubServer.Reply.fail("105", "没有该拼图");
            place(s, index);
            return answer(s, false);
        });
        server.on(path + "advPutOrAdd", call -> {
            JsonObject s = state(call);
            int index = Integer.parseInt(call.params.get("index"));
            if (!place(s, index)) add(slot(s, "storeCardList", index), 1);
            return answer(s, false);
        });
        server.on(path + "automatic", call -> {
            JsonObject s = state(call);
            for (int index = 1; index <= 9; index++) {
                if (slot(s, "lockCardList", index).get("number").getAsInt() == 0 && take(s, index)) place(s, index);
            }
            return answer(s, true);
        });
        server.on(path + "adv", call -> {
            JsonObject s = state(call);
            for (int index = 1; index <= 9; index++) {
                if (place(s, index)) break;
            }
            return answer(s, true);
        });
        server.on(path + "open", call -> {
            JsonObject s = state(call);
            if (missing(s) > 0) return StubServer.Reply.fail("105", "拼图未完成");
            for (JsonElement e : s.getAsJsonArray("lockCardList")) e.getAsJsonObject().addProperty("number", 0);
            WalletHooks.addCoins(call, s.get("winCoin").getAsInt());
            return answer(s, false);
        });
    }

    private static synchronized JsonObject state(StubServer.Call call) {
        if (state == null) state = call.data != null ? call.data.getAsJsonObject().deepCopy() : null;
        if (state == null) throw new IllegalStateException("no data file app/v1/collect-card/list");
        return state;
    }

    private static JsonObject slot(JsonObject s, String list, int index) {
        for (JsonElement e : s.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("index").getAsInt() == index) return e.getAsJsonObject();
        }
        throw new IllegalArgumentException("no piece " + index);
    }

    private static void add(JsonObject piece, int n) {
        piece.addProperty("number", piece.get("number").getAsInt() + n);
    }

    /** Takes one piece from the tray; false when it has none. */
    private static boolean take(JsonObject s, int index) {
        JsonObject piece = slot(s, "storeCardList", index);
        if (piece.get("number").getAsInt() <= 0) return false;
        add(piece, -1);
        return true;
    }

    /** Places a piece on its slot; false when the slot is full. */
    private static boolean place(JsonObject s, int index) {
        JsonObject slot = slot(s, "lockCardList", index);
        if (slot.get("number").getAsInt() > 0) return false;
        slot.addProperty("number", 1);
        return true;
    }

    private static int missing(JsonObject s) {
        int missing = 0;
        for (JsonElement e : s.getAsJsonArray("lockCardList")) if (e.getAsJsonObject().get("number").getAsInt() == 0) missing++;
        return missing;
    }

    private static StubServer.Reply answer(JsonObject s, boolean askVideo) {
        int missing = missing(s);
        int total = 9 - missing;
        for (JsonElement e : s.getAsJsonArray("storeCardList")) total += e.getAsJsonObject().get("number").getAsInt();
        JsonObject result = s.deepCopy();
        result.addProperty("isWin", missing == 0 ? 1 : 0);
        result.addProperty("diffCardsNum", missing);
        result.addProperty("totalCards", total);
        result.addProperty("advert", askVideo && missing > 0 ? 1 : 0);
        return StubServer.Reply.ok(result);
    }
}
