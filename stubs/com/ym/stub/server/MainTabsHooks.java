package com.ym.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The quiz and withdraw endpoints of the main screen's tabs (stand-in server), per account (token): marks an
 * answer against the question list's right answer and adds a right answer's reward to the account's cash (the
 * home data's cash to start with), withdraws an amount of the withdraw list only up to that cash, taking it off
 * and putting a pending record first in the account's withdraw history, and pages that history.
 */
public class MainTabsHooks implements StubServer.Hooks {

    /** A right answer's reward, in yuan. */
    private static final BigDecimal REWARD = new BigDecimal("0.1");

    /** One account's quiz cash, right answers in a row and withdraw history. */
    private static class Account {
        BigDecimal cash;
        int allWithRight;
        JsonArray history;
    }

    private final Map<String, Account> accounts = new ConcurrentHashMap<>();

    @Override
    public void register(StubServer server) {
        server.on("app/v1/answer/home", call -> {
            JsonObject home = call.data.getAsJsonObject().deepCopy();
            home.addProperty("cash", account(call).cash.toPlainString());
            return StubServer.Reply.ok(home);
        });
        server.on("app/v1/answer/answer", call -> {
            int qid = Integer.parseInt(call.params.get("qid"));
            int aid = Integer.parseInt(call.params.get("aid"));
            Integer right = null;
            for (JsonElement q : call.server.data("app/v1/answer/questionList").getAsJsonArray()) {
                if (q.getAsJsonObject().get("id").getAsInt() == qid) right = q.getAsJsonObject().get("rightAnswer").getAsInt();
            }
            if (right == null) return StubServer.Reply.fail("101", "no such question");
            boolean ok = right == aid;
            Account account = account(call);
            JsonObject result = new JsonObject();
            synchronized (account) {
                account.allWithRight = ok ? account.allWithRight + 1 : 0;
                if (ok) account.cash = account.cash.add(REWARD);
                result.addProperty("answerStatus", ok ? 1 : 0);
                result.addProperty("allWithRight", account.allWithRight);
                result.addProperty("cent", ok ? REWARD.toPlainString() : "0");
                if (ok) {
                    JsonObject reward = new JsonObject();
                    reward.addProperty("currencyNum", REWARD.movePointRight(2).intValue());
                    reward.addProperty("currencyTypeEnum", "CASH");
                    reward.addProperty("multiple", 1);
                    reward.addProperty("sid", "answer-" + qid);
                    reward.addProperty("text", "奖励已存入余额，现有" + account.cash.toPlainString() + "元");
                    result.add("multipleReward", reward);
                }
            }
            return StubServer.Reply.ok(result);
        });
        server.on("app/v1/answer/do_wd", call -> {
            Account account = account(call);
            JsonObject result = new JsonObject();
            for (JsonElement e : call.server.data("app/v1/answer/wd_list").getAsJsonArray()) {
                JsonObject item = e.getAsJsonObject();
                if (!item.get("id").getAsString().equals(call.params.get("configId"))) continue;
                BigDecimal amount = item.get("cashReal").getAsBigDecimal();
                synchronized (account) {
                    boolean ok = amount.compareTo(account.cash) <= 0;
                    if (ok) {
                        account.cash = account.cash.subtract(amount);
                        JsonObject record = new JsonObject();
                        record.addProperty("title", "答题提现");
                        record.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                        record.addProperty("wdAmount", item.get("cash").getAsString());
                        record.addProperty("result", "审核中");
                        record.addProperty("status", 1);
                        JsonArray history = new JsonArray();
                        history.add(record);
                        history.addAll(account.history);
                        account.history = history;
                    }
                    result.addProperty("status", ok ? 1 : 0);
                    result.addProperty("reason", ok ? "提现申请已提交，请等待审核" : "余额不足，暂不能提现" + item.get("cash").getAsString() + "元");
                }
                return StubServer.Reply.ok(result);
            }
            return StubServer.Reply.fail("101", "no such amount");
        });
        server.on("app/v1/pigbox/wd_history", call -> {
            JsonArray all = account(call).history;
            int page = Integer.parseInt(call.params.get("page"));
            int size = Integer.parseInt(call.params.get("size"));
            JsonArray result = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) result.add(all.get(i));
            return StubServer.Reply.ok(result);
        });
    }

    /** The account of the request's token, made from the home data and the withdraw history's data at first use. */
    private Account account(StubServer.Call call) throws Exception {
        String token = call.account();
        Account account = accounts.get(token);
        if (account == null) {
            account = new Account();
            account.cash = call.server.data("app/v1/answer/home").getAsJsonObject().get("cash").getAsBigDecimal();
            account.history = call.server.data("app/v1/pigbox/wd_history").getAsJsonArray();
            Account earlier = accounts.putIfAbsent(token, account);
            if (earlier != null) account = earlier;
        }
        return account;
    }
}
