// Stand-in for the app's backend (not the real server): recommendations of customers to projects and their maintenance groups.
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static stub.server.Store.obj;

/*
 * data.json "recommends": one element per recommendation (its maintenance group has the same id):
 *   id, user_id (the agent, type 3), customer_id (of "customers"),
 *   item_id (of "projects"; "" when only a kind was picked), item_id_type (kind "1".."5"),
 *   state ("1" reported, "2" in follow-up, "3" closed, "4" invalid), add_time ("yyyy-MM-dd HH:mm"),
 *   staff_id (the type-2 user maintaining it, or ""), set_time (when the staff took it, or ""),
 *   commission (text), is_state (boolean: a follow-up the agent has not seen yet),
 *   yongjin [{str, addtime}] (commission paid), traces [{user_id, add_time, content, path:[stored paths]}]
 *   (follow-ups, oldest first), files [{title, user_id, add_time, path}] (the group's files, oldest first).
 */
final class RecommendApi {
    private static final String[] STATES = {"", "已报备", "跟进中", "已成交", "已失效"};

    static void register(StubServer s) {
        Store st = s.store;

        // id: a project id, or "k<kind>" from index/leixing.html. The customer is the agent's one with that
        // phone (the one picked in the app), else a new one.
        s.route("recommend/store.html", (req, u) -> {
            String id = req.get("id", "");
            JSONObject p = st.find("projects", id);
            String kind = p != null ? p.getString("type") : id.startsWith("k") ? id.substring(1) : "";
            if (kind.isEmpty()) {
                return Reply.fail("请选择项目");
            }
            JSONObject c = st.first("customers", "user_id", u.getString("id"), "phone", req.get("phone"));
            if (c == null) {
                c = CustomerApi.add(st, u, req);
                if (c == null) {
                    return Reply.fail("请输入客户姓名和手机号码");
                }
            }
            JSONObject r = obj("id", st.nextId("recommends"), "user_id", u.getString("id"), "customer_id", c.getString("id"),
                    "item_id", p == null ? "" : id, "item_id_type", kind, "state", "1", "add_time", Store.now(),
                    "staff_id", "", "set_time", "", "commission", p == null ? "" : p.getString("commission_a"),
                    "is_state", false, "yongjin", new JSONArray(), "traces", new JSONArray(), "files", new JSONArray());
            st.list("recommends").add(r);
            return Reply.ok("", "推荐成功");
        });

        s.route("recommend/index.html", (req, u) -> {
            String kind = req.get("item_id_type", "");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject r : Store.newestFirst(st.where("recommends", "user_id", u.getString("id")), "add_time")) {
                if (kind.isEmpty() || kind.equals(r.getString("item_id_type"))) {
                    JSONObject v = view(s, r);
                    rows.add(obj("id", v.get("id"), "name", v.get("name"), "is_state", v.get("is_state"), "state", v.get("state"),
                            "state_name", v.get("state_name"), "type_name", v.get("type_name"), "item_id_name", v.get("item_name"),
                            "add_time", v.get("add_time")));
                }
            }
            return Reply.list(rows, req);
        });

        s.route("recommend/info.html", (req, u) -> {
            JSONObject r = mine(st, u, req.get("id"));
            if (r == null) {
                return Reply.fail("推荐记录不存在");
            }
            JSONObject v = view(s, r);
            JSONArray heads = new JSONArray();
            for (JSONObject m : members(st, r)) {
                heads.add(s.url(m.getString("path")));
            }
            JSONObject last = lastTrace(r);
            JSONObject lastBy = last == null ? null : st.find("users", last.getString("user_id"));
            v.put("weihuzu", obj("is_state", r.getBooleanValue("is_state"), "title", v.getString("item_name") + "维护组",
                    "message", last == null ? obj("uptime", r.getString("set_time"), "str", "暂无跟进记录")
                            : obj("uptime", last.getString("add_time"), "str", (lastBy == null ? "" : lastBy.getString("name") + ": ") + last.getString("content")),
                    "imgArr", heads));
            if (u.getString("id").equals(r.getString("user_id"))) {
                r.put("is_state", false);
            }
            return Reply.ok(v);
        });

        s.route("recommend/users.html", (req, u) -> {
            JSONObject r = mine(st, u, req.get("id"));
            if (r == null) {
                return Reply.fail("维护组不存在");
            }
            JSONArray list = new JSONArray();
            for (JSONObject m : members(st, r)) {
                list.add(obj("path", s.url(m.getString("path")), "name", m.getString("name"), "phone", m.getString("phone")));
            }
            String since = r.getString("set_time").isEmpty() ? r.getString("add_time") : r.getString("set_time");
            return Reply.ok(obj("item_name", view(s, r).getString("item_name"), "set_time", since, "userList", list));
        });

        s.route("recommend/file.html", (req, u) -> {
            JSONObject r = mine(st, u, req.get("id"));
            if (r == null) {
                return Reply.fail("维护组不存在");
            }
            JSONArray rows = new JSONArray();
            for (Object o : r.getJSONArray("files")) {
                JSONObject f = (JSONObject) o;
                JSONObject by = st.find("users", f.getString("user_id"));
                rows.add(0, obj("title", f.getString("title"), "user_name", by == null ? "" : by.getString("name"),
                        "add_time", f.getString("add_time"), "path", s.url(f.getString("path"))));
            }
            return Reply.ok(obj("fileArr", rows));
        });

        s.route("recommend/storefile.html", (req, u) -> {
            JSONObject r = mine(st, u, req.get("id"));
            Upload f = req.file();
            if (r == null) {
                return Reply.fail("维护组不存在");
            }
            if (f == null) {
                return Reply.fail("请选择文件");
            }
            r.getJSONArray("files").add(obj("title", f.filename, "user_id", u.getString("id"), "add_time", Store.now(),
                    "path", st.saveFile(f.filename, f.bytes)));
            return Reply.ok("", "上传成功");
        });
    }

    /** A recommendation as the app reads it (beans MyTuiJianVO, WeiHuDetail, PersonTuiJianData.ListBean), without weihuzu. */
    static JSONObject view(StubServer s, JSONObject r) {
        Store st = s.store;
        JSONObject p = st.find("projects", r.getString("item_id"));
        JSONObject c = st.find("customers", r.getString("customer_id"));
        JSONObject staff = st.find("users", r.getString("staff_id"));
        String type = kindTitle(st, r.getString("item_id_type"));
        JSONObject v = obj("id", r.getString("id"), "item_id_type", r.getString("item_id_type"), "type_name", type,
                "state", r.getString("state"), "state_name", STATES[r.getIntValue("state")], "is_state", r.getBooleanValue("is_state"),
                "item_name", p == null ? type : p.getString("name"), "imgpath", p == null ? "" : s.url(p.getString("imgpath")),
                "add_time", r.getString("add_time"), "commission", r.getString("commission"));
        for (String k : new String[]{"name", "sex", "phone"}) {
            v.put(k, c == null ? "" : c.getString(k));
        }
        v.put("set_uid_name", staff == null ? "" : staff.getString("name"));
        v.put("set_time", r.getString("set_time"));
        v.put("yongjin", r.getJSONArray("yongjin"));
        return v;
    }

    static String kindTitle(Store st, String kind) {
        JSONObject k = st.find("kinds", kind);
        return k == null ? "" : k.getString("title");
    }

    /** The recommendation with that id if the user is its agent or its staff, else null. */
    static JSONObject mine(Store st, JSONObject u, String id) {
        JSONObject r = st.find("recommends", id);
        return r == null || u == null || !(u.getString("id").equals(r.getString("user_id")) || u.getString("id").equals(r.getString("staff_id")))
                ? null : r;
    }

    /** The latest follow-up, or null. */
    static JSONObject lastTrace(JSONObject r) {
        JSONArray traces = r.getJSONArray("traces");
        return traces.isEmpty() ? null : traces.getJSONObject(traces.size() - 1);
    }

    /** The maintenance group: the agent, then the staff if any. */
    static List<JSONObject> members(Store st, JSONObject r) {
        List<JSONObject> out = new ArrayList<>();
        for (String k : new String[]{"user_id", "staff_id"}) {
            JSONObject m = st.find("users", r.getString(k));
            if (m != null) {
                out.add(m);
            }
        }
        return out;
    }
}
