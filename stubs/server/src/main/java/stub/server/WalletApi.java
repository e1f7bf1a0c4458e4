// Stand-in for the app's backend (not the real server): commission, withdrawals, bank card, real-name verification.
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

final class WalletApi {
    // Commission entry states (adapter MyYongJinAdapter): 1 not withdrawn, 2 withdrawal pending, 3 withdrawn.
    // Real-name states (ShiMingRenZhengActivity): 1 verified, 2 under review, 3 rejected (editable), 4 nothing sent yet.
    private static final String LOGIN = "请先登录";

    static void register(StubServer s) {
        Store st = s.store;
        // The user's "money" (shown on the Me tab) is the total of the entries not yet withdrawn.
        for (Object o : st.list("users")) {
            total(st, (JSONObject) o);
        }

        s.route("wallet/getinfo.html", req -> {
            JSONObject u = req.user();
            return u == null ? Reply.fail(LOGIN) : Reply.ok(obj("number", total(st, u)));
        });

        s.route("wallet/index.html", req -> {
            JSONObject u = req.user();
            return u == null ? Reply.fail(LOGIN) : Reply.ok(obj("list", Store.page(entries(st, u, 0), req.page())));
        });

        // The withdrawal screen reads one answer only, so every withdrawable entry comes at once.
        s.route("wallet/xzindex.html", req -> {
            JSONObject u = req.user();
            return u == null ? Reply.fail(LOGIN) : Reply.ok(obj("list", entries(st, u, 1)));
        });

        s.route("wallet/tixian.html", req -> {
            JSONObject u = req.user();
            if (u == null) {
                return Reply.fail(LOGIN);
            }
            JSONObject card = card(st, u);
            if (card == null || realnameState(st, u) != 1) {
                return Reply.fail(card == null ? "请先绑定银行卡" : "银行卡待审核，请先完成实名认证");
            }
            List<String> ids = Arrays.asList(req.get("wallet", "").split(","));
            JSONArray picked = new JSONArray();
            BigDecimal sum = BigDecimal.ZERO;
            for (Object o : st.list("yongjin")) {
                JSONObject e = (JSONObject) o;
                if (ids.contains(e.getString("id")) && mine(e, u) && e.getIntValue("state") == 1) {
                    picked.add(e);
                    sum = sum.add(new BigDecimal(e.getString("money")));
                }
            }
            if (picked.isEmpty()) {
                return Reply.fail("请选择可提现的佣金");
            }
            StringBuilder wallet = new StringBuilder();
            for (Object o : picked) {
                ((JSONObject) o).put("state", 2);
                wallet.append(wallet.length() == 0 ? "" : ",").append(((JSONObject) o).getString("id"));
            }
            st.list("withdrawals").add(obj("id", st.nextId("withdrawals"), "user_id", u.getString("id"), "wallet", wallet.toString(),
                    "money", sum.setScale(2).toPlainString(), "set_time", now(), "bank", card.getString("bank"), "number", card.getString("number")));
            total(st, u);
            return Reply.ok("", "提现申请已提交，共" + sum.setScale(2).toPlainString() + "元");
        });

        s.route("wallet/txlist.html", req -> {
            JSONObject u = req.user();
            if (u == null) {
                return Reply.fail(LOGIN);
            }
            JSONArray rows = new JSONArray();
            for (Object o : newestFirst(st.list("withdrawals"))) {
                JSONObject w = (JSONObject) o;
                if (mine(w, u)) {
                    rows.add(obj("id", w.getString("id"), "money", w.getString("money"), "set_time", w.getString("set_time"),
                            "bank", w.getString("bank"), "number", w.getString("number")));
                }
            }
            return Reply.ok(obj("list", Store.page(rows, req.page())));
        });

        // 1 bound; 2 a card is stored but the holder is not verified yet; 3 none. The message is always read.
        s.route("bank/info.html", req -> {
            JSONObject u = req.user();
            if (u == null) {
                return Reply.fail(LOGIN);
            }
            JSONObject card = card(st, u);
            if (card == null) {
                return status(3, "您还没有绑定银行卡", "");
            }
            JSONObject data = obj("name", card.getString("name"), "bank", card.getString("bank"), "number", card.getString("number"));
            return realnameState(st, u) == 1 ? status(1, "已绑定银行卡", data) : status(2, "银行卡待审核，请先完成实名认证", data);
        });

        s.route("bank/store.html", req -> {
            JSONObject u = req.user();
            if (u == null) {
                return Reply.fail(LOGIN);
            }
            String name = req.get("name", "").trim(), bank = req.get("bank", "").trim(), number = req.get("number", "").replace(" ", "");
            if (name.isEmpty() || bank.isEmpty() || number.isEmpty()) {
                return Reply.fail("请填写开户人姓名、开户行和银行卡号");
            }
            JSONObject card = card(st, u);
            if (card == null) {
                card = obj("user_id", u.getString("id"));
                st.list("banks").add(card);
            }
            card.put("name", name);
            card.put("bank", bank);
            card.put("number", number);
            u.put("yinhangka", true);
            return Reply.ok("", "银行卡绑定成功");
        });

        s.route("realname/info.html", req -> {
            JSONObject u = req.user();
            if (u == null) {
                return Reply.fail(LOGIN);
            }
            JSONObject r = realname(st, u);
            int state = realnameState(st, u);
            String message = state == 1 ? "您已通过实名认证" : state == 2 ? "资料审核中，请耐心等待"
                    : state == 3 ? "审核未通过：" + r.getString("reason") + "，请重新上传" : "请上传您的身份证正反面及银行卡照片";
            JSONObject data = obj("message", message);
            if (r != null) {
                // Shown as given, so full addresses; newArr (the paths to send again) stays relative.
                data.put("id_a", s.url(r.getString("id_a")));
                data.put("id_b", s.url(r.getString("id_b")));
                data.put("card", s.url(r.getString("card")));
                data.put("newArr", obj("id_a", r.getString("id_a"), "id_b", r.getString("id_b"), "card", r.getString("card")));
            }
            return status(state, message, data);
        });

        s.route("realname/modify.html", req -> {
            JSONObject u = req.user();
            if (u == null) {
                return Reply.fail(LOGIN);
            }
            String a = req.get("id_a", ""), b = req.get("id_b", ""), c = req.get("card", "");
            if (a.isEmpty() || b.isEmpty() || c.isEmpty()) {
                return Reply.fail("请上传身份证正反面及银行卡照片");
            }
            JSONObject r = realname(st, u);
            if (r == null) {
                r = obj("user_id", u.getString("id"));
                st.list("realnames").add(r);
            }
            r.put("id_a", a);
            r.put("id_b", b);
            r.put("card", c);
            r.put("photo", req.get("photo", ""));
            r.put("state", 2);
            r.put("reason", "");
            r.put("add_time", now());
            u.put("renzheng", false);
            return Reply.ok("", "提交成功，等待审核");
        });
    }

    /** The user's entries as bean MyYongJin, newest first; state 0 = all. */
    private static JSONArray entries(Store st, JSONObject u, int state) {
        JSONArray rows = new JSONArray();
        for (Object o : newestFirst(st.list("yongjin"))) {
            JSONObject e = (JSONObject) o;
            if (!mine(e, u) || (state != 0 && e.getIntValue("state") != state)) {
                continue;
            }
            JSONObject rec = st.find("recommends", e.getString("recommend_id"));
            JSONObject project = rec == null ? null : st.find("projects", rec.getString("item_id"));
            JSONObject kind = project == null ? null : st.find("kinds", project.getString("type"));
            JSONObject customer = rec == null ? null : st.find("customers", rec.getString("customer_id"));
            String who = customer == null ? "" : customer.getString("name");
            rows.add(obj("id", e.getString("id"), "item_name", project == null ? "" : project.getString("name"),
                    "type_name", kind == null ? "" : kind.getString("title"), "str", "客户：" + who + "  " + e.getString("title") + "  " + e.getString("add_time"),
                    "money", e.getString("money"), "recommend_id_name", who, "state", e.getIntValue("state")));
        }
        return rows;
    }

    /** Sum of the user's entries not yet withdrawn; kept on the user as "money". */
    private static String total(Store st, JSONObject u) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Object o : st.list("yongjin")) {
            JSONObject e = (JSONObject) o;
            if (mine(e, u) && e.getIntValue("state") == 1) {
                sum = sum.add(new BigDecimal(e.getString("money")));
            }
        }
        String t = sum.setScale(2).toPlainString();
        u.put("money", t);
        return t;
    }

    private static JSONObject card(Store st, JSONObject u) {
        return byUser(st.list("banks"), u);
    }

    private static JSONObject realname(Store st, JSONObject u) {
        return byUser(st.list("realnames"), u);
    }

    private static int realnameState(Store st, JSONObject u) {
        JSONObject r = realname(st, u);
        return r == null ? 4 : r.getIntValue("state");
    }

    private static JSONObject byUser(JSONArray list, JSONObject u) {
        for (Object o : list) {
            if (mine((JSONObject) o, u)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static boolean mine(JSONObject row, JSONObject u) {
        return u.getString("id").equals(row.getString("user_id"));
    }

    private static JSONArray newestFirst(JSONArray list) {
        JSONArray a = new JSONArray(new ArrayList<>(list));
        Collections.reverse(a);
        return a;
    }

    /** The envelope with a status code as "state" (the answers that use 2, 3, 4 as well as 1). */
    private static Reply status(int state, String message, Object data) {
        return Reply.raw(obj("state", state, "message", message, "data", data));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }
}
