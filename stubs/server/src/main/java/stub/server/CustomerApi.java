// Stand-in for the app's backend (not the real server): an agent's customers, uploads, follow-ups of recommendations.
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stub.server.Store.obj;

/* Customers ("customers": id, user_id, name, sex, age, phone, wechat, content); their initial and badge colour come from the name. */
final class CustomerApi {
    private static final String[] COLORS = {"#F5A623", "#4A90E2", "#7ED321", "#BD10E0", "#50E3C2", "#E86C60"};

    /** By initial, "#" last, then by name: the order of the letter groups of both customer lists. */
    static final Comparator<JSONObject> BY_INITIAL = Comparator.comparing((JSONObject r) -> r.getString("zimu").replace('#', '~'))
            .thenComparing(r -> r.getString("name"));

    static void register(StubServer s) {
        Store st = s.store;

        s.route("client/index.html", (req, u) -> {
            String name = req.get("name", "").trim();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject c : st.where("customers", "user_id", u.getString("id"))) {
                if (c.getString("name").contains(name)) {
                    rows.add(obj("id", c.getString("id"), "name", c.getString("name"), "phone", c.getString("phone"),
                            "zimu", zimu(c.getString("name")), "color", color(c.getString("name")), "number", String.valueOf(recommends(st, c).size())));
                }
            }
            // Every match at once: the app asks page 1 only and groups the whole list by initial.
            rows.sort(BY_INITIAL);
            return Reply.ok(obj("list", rows));
        });

        s.route("client/store.html", (req, u) -> add(st, u, req) == null ? Reply.fail("请输入客户姓名和手机号码") : Reply.ok("", "添加成功"));

        s.route("client/info.html", (req, u) -> {
            JSONObject c = mine(st, u, req.get("id"));
            if (c == null) {
                return Reply.fail("客户不存在");
            }
            JSONObject d = obj("name", c.getString("name"), "age", c.getString("age"), "sex", c.getString("sex"),
                    "phone", c.getString("phone"), "wechat", c.getString("wechat"), "content", c.getString("content"));
            JSONArray list = new JSONArray();
            for (JSONObject r : Store.newestFirst(recommends(st, c), "add_time")) {
                JSONObject v = RecommendApi.view(s, r);
                list.add(obj("id", v.get("id"), "state", v.get("state"), "state_name", v.get("state_name"),
                        "item_id_type", v.get("item_id_type"), "type_name", v.get("type_name"), "item_id_name", v.get("item_name"),
                        "add_time", v.get("add_time")));
            }
            d.put("number", String.valueOf(list.size()));
            d.put("list", list);
            return Reply.ok(d);
        });

        // An empty sex keeps the stored one (the form sends "" unless it was picked again).
        s.route("client/modify.html", (req, u) -> {
            JSONObject c = mine(st, u, req.get("uid"));
            if (c == null) {
                return Reply.fail("客户不存在");
            }
            if (req.get("name", "").trim().isEmpty() || req.get("phone", "").trim().isEmpty()) {
                return Reply.fail("请输入客户姓名和手机号码");
            }
            for (String k : new String[]{"name", "age", "sex", "phone", "wechat", "content"}) {
                String v = req.get(k, "").trim();
                if (!v.isEmpty() || !"sex".equals(k)) {
                    c.put(k, v);
                }
            }
            return Reply.ok("", "修改成功");
        });

        s.route("client/del.html", (req, u) -> {
            JSONObject c = mine(st, u, req.get("id"));
            if (c == null) {
                return Reply.fail("客户不存在");
            }
            st.list("customers").remove(c);
            return Reply.ok("", "删除成功");
        });

        s.route("ajax/uploadfiles.html", req -> {
            Upload f = req.file();
            if (f == null) {
                return Reply.fail("请选择文件");
            }
            return Reply.ok(obj("path", st.saveFile(f.filename, f.bytes)), "上传成功");
        });

        // path: the comma-joined paths answered by ajax/uploadfiles.html (or "")
        s.route("trace/store.html", req -> {
            JSONObject u = req.user();
            JSONObject r = RecommendApi.mine(st, u, req.get("recommend_id"));
            if (r == null) {
                return Reply.of(false, "推荐记录不存在", "");
            }
            r.getJSONArray("traces").add(obj("user_id", u.getString("id"), "add_time", Store.now(),
                    "content", req.get("content", ""), "path", req.items("path")));
            if (!u.getString("id").equals(r.getString("user_id"))) {
                r.put("is_state", true);
            }
            return Reply.of(true, "添加成功", "");
        });

        s.route("trace/index.html", (req, u) -> {
            JSONObject r = RecommendApi.mine(st, u, req.get("id"));
            if (r == null) {
                return Reply.fail("推荐记录不存在");
            }
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : r.getJSONArray("traces")) {
                JSONObject t = (JSONObject) o;
                JSONObject by = st.find("users", t.getString("user_id"));
                JSONArray urls = new JSONArray();
                for (Object p : t.getJSONArray("path")) {
                    urls.add(s.url((String) p));
                }
                rows.add(0, obj("add_uid_path", by == null ? "" : s.url(by.getString("path")), "add_uid_name", by == null ? "" : by.getString("name"),
                        "add_time", t.getString("add_time"), "content", t.getString("content"), "path", urls));
            }
            return Reply.list(rows, req);
        });
    }

    /** Adds a customer of the agent from the form fields (name, phone, age, sex, wechat, content); null without name or phone. */
    static JSONObject add(Store st, JSONObject u, Req req) {
        String name = req.get("name", "").trim();
        String phone = req.get("phone", "").trim();
        if (name.isEmpty() || phone.isEmpty()) {
            return null;
        }
        String sex = req.get("sex", "");
        JSONObject c = obj("id", st.nextId("customers"), "user_id", u.getString("id"), "name", name,
                "sex", "男".equals(sex) || "女".equals(sex) ? sex : "", "age", req.get("age", "").trim(), "phone", phone,
                "wechat", req.get("wechat", "").trim(), "content", req.get("content", "").trim());
        st.list("customers").add(c);
        return c;
    }

    /** The upper-case initial of the name ("#" when unknown). */
    static String zimu(String name) {
        char ch = name.isEmpty() ? '#' : name.charAt(0);
        if (ch < 128 && Character.isLetter(ch)) {
            return String.valueOf(Character.toUpperCase(ch));
        }
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(ch);
        return pinyin == null || pinyin.length == 0 ? "#" : pinyin[0].substring(0, 1).toUpperCase();
    }

    /** A badge colour "#RRGGBB" chosen by the name. */
    static String color(String name) {
        return COLORS[(name.hashCode() & 0x7fffffff) % COLORS.length];
    }

    private static JSONObject mine(Store st, JSONObject u, String id) {
        return st.first("customers", "id", id, "user_id", u.getString("id"));
    }

    private static List<JSONObject> recommends(Store st, JSONObject c) {
        return st.where("recommends", "customer_id", c.getString("id"));
    }
}
