package com.ym.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Ads (stand-in server): v4/ads answers a slot's entries (network, code id, ad type, backups, tracking URLs)
 * from the data file, an object keyed by slot name; a slot set in {@link #SLOTS} answers those entries instead,
 * so a test can point a slot at any network. An unknown slot answers an empty list.
 */
public class AdHooks implements StubServer.Hooks {

    /** Entries that replace a slot's data, by slot name. */
    public static final Map<String, JsonElement> SLOTS = new ConcurrentHashMap<>();

    @Override
    public void register(StubServer server) {
        server.on("v4/ads", call -> {
            String slot = call.params.get("slotName");
            JsonElement entries = slot == null ? null : SLOTS.get(slot);
            if (entries == null && slot != null && call.data != null) {
                entries = call.data.getAsJsonObject().get(slot);
            }
            return StubServer.Reply.ok(entries != null ? entries : new JsonArray());
        });
    }
}
