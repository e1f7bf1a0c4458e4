// Stand-in for the app's backend (not the real server): commission, withdrawals, bank card, real-name verification.
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static stub.server.Store.obj;

final class WalletApi {
    // Commission entry ("yongjin") states (adapter MyYongJinAdapter): 1 not withdrawn, 2 withdrawal pending, 3 withdrawn.
    // Real-name states (ShiMingRenZhengActivity): 1 verified, 2 under review, 3 rejected (editable), 4 nothing sent yet.

    static void register(StubServer s) {
        Store st = s.store;

        s.route("wallet/getinfo.html", (req, u) -> Reply.ok(obj("number", total(st, u))));

        s.route("wallet/index.html", (req, u) -> Reply.list(entries(st, u, 0), req));

        s.route("wallet/xzindex.html", (req, u) -> Reply.list(entries(st, u, 1), req));

        s.route("wallet/tixian.html", (req, u) -> {
            JSONObject card = st.first("banks", "user_id", u.getString("id"));
            if (card == null || realnameState(st, u) != 1) {
                return Reply.fail(card == null ? "请先绑定银行卡" : "银行卡待审核，请先完成实名认证");
            }
            List<String> ids = Arrays.asList(req.get("wallet", "").split(","));
            BigDecimal sum = BigDecimal.ZERO;
            int picked = 0;
            for (JSONObject e : st.where("yongjin", "user_id", u.getString("id"), "state", 1)) {
                if (ids.contains(e.getString("id"))) {
                    e.put("state", 2);
                    sum = sum.add(new BigDecimal(e.getString("money")));
                    picked++;
                }
            }
            if (picked == 0) {
                return Reply.fail("请选择可提现的佣金");
            }
            String money = sum.setScale(2).toPlainString();
            st.list("withdrawals").add(obj("id", st.nextId("withdrawals"), "user_id", u.getString("id"), "money", money,
                    "set_time", Store.now(), "bank", card.getString("bank"), "number", card.getString("number")));
            return Reply.ok("", "提现申请已提交，共" + money + "元");
        });

        s.route("wallet/txlist.html", (req, u) -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject w : Store.newestFirst(st.where("withdrawals", "user_id", u.getString("id")), "set_time")) {
                rows.add(obj("id", w.getString("id"), "money", w.getString("money"), "set_time", w.getString("set_time"),
                        "bank", w.getString("bank"), "number", w.getString("number")));
            }
            return Reply.list(rows, req);
        });

        // 1 bound; 2 a card is stored but the holder is not verified yet; 3 none. The message is always read.
        s.route("bank/info.html", (req, u) -> {
            JSONObject card = st.first("banks", "user_id", u.getString("id"));
            if (card == null) {
                return Reply.of(3, "您还没有绑定银行卡", "");
            }
            JSONObject data = obj("name", card.getString("name"), "bank", card.getString("bank"), "number", card.getString("number"));
            return realnameState(st, u) == 1 ? Reply.of(1, "已绑定银行卡", data) : Reply.of(2, "银行卡待审核，请先完成实名认证", data);
        });

        s.route("bank/store.html", (req, u) -> {
            String name = req.get("name", "").trim(), bank = req.get("bank", "").trim(), number = req.get("number", "").replace(" ", "");
            if (name.isEmpty() || bank.isEmpty() || number.isEmpty()) {
                return Reply.fail("请填写开户人姓名、开户行和银行卡号");
            }
            JSONObject card = st.first("banks", "user_id", u.getString("id"));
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

        s.route("realname/info.html", (req, u) -> {
            JSONObject r = st.first("realnames", "user_id", u.getString("id"));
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
            return Reply.of(state, message, data);
        });

        s.route("realname/modify.html", (req, u) -> {
            String a = req.get("id_a", ""), b = req.get("id_b", ""), c = req.get("card", "");
            if (a.isEmpty() || b.isEmpty() || c.isEmpty()) {
                return Reply.fail("请上传身份证正反面及银行卡照片");
            }
            JSONObject r = st.first("realnames", "user_id", u.getString("id"));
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
            u.put("renzheng", false);
            return Reply.ok("", "提交成功，等待审核");
        });
    }

    /** The user's entries as bean MyYongJin, newest first; state 0 = all. */
    private static List<JSONObject> entries(Store st, JSONObject u, int state) {
        List<JSONObject> rows = new ArrayList<>();
        List<JSONObject> mine = state == 0 ? st.where("yongjin", "user_id", u.getString("id")) : st.where("yongjin", "user_id", u.getString("id"), "state", state);
        for (JSONObject e : Store.newestFirst(mine, "add_time")) {
            JSONObject rec = st.find("recommends", e.getString("recommend_id"));
            JSONObject project = rec == null ? null : st.find("projects", rec.getString("item_id"));
            JSONObject customer = rec == null ? null : st.find("customers", rec.getString("customer_id"));
            String who = customer == null ? "" : customer.getString("name");
            rows.add(obj("id", e.getString("id"), "item_name", project == null ? "" : project.getString("name"),
                    "type_name", RecommendApi.kindTitle(st, project == null ? null : project.getString("type")),
                    "str", "客户：" + who + "  " + e.getString("title") + "  " + e.getString("add_time"),
                    "money", e.getString("money"), "recommend_id_name", who, "state", e.getIntValue("state")));
        }
        return rows;
    }

    /** The user's "money" (shown on the home and Me tabs): the sum of their entries not yet withdrawn. */
    static String total(Store st, JSONObject u) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JSONObject e : st.where("yongjin", "user_id", u.getString("id"), "state", 1)) {
            sum = sum.add(new BigDecimal(e.getString("money")));
        }
        return sum.setScale(2).toPlainString();
    }

    private static int realnameState(Store st, JSONObject u) {
        JSONObject r = st.first("realnames", "user_id", u.getString("id"));
        return r == null ? 4 : r.getIntValue("state");
    }
}
