// Stand-in for the app's backend (not the real server): the staff user's maintenance groups and their customers.
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class StaffApi {
    static void register(StubServer s) {
        Store st = s.store;

        // Maintenance groups = the recommendations assigned to the caller (staff_id), latest activity first, 10 a page.
        s.route("recommend/weihuzu.html", req -> {
            JSONObject u = req.user();
            if (u == null) {
                return Reply.fail("请先登录");
            }
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject rec : assigned(st, u)) {
                JSONObject project = st.find("projects", rec.getString("item_id"));
                JSONObject customer = st.find("customers", rec.getString("customer_id"));
                JSONArray traces = rec.getJSONArray("traces");
                JSONObject last = traces == null || traces.isEmpty() ? null : traces.getJSONObject(traces.size() - 1);
                // The group's head pictures: the agent, the staff user, then whoever else wrote a record.
                List<String> members = new ArrayList<>();
                members.add(rec.getString("user_id"));
                members.add(rec.getString("staff_id"));
                for (int i = 0; traces != null && i < traces.size(); i++) {
                    if (!members.contains(traces.getJSONObject(i).getString("user_id"))) {
                        members.add(traces.getJSONObject(i).getString("user_id"));
                    }
                }
                JSONArray imgs = new JSONArray();
                for (String id : members) {
                    JSONObject m = st.find("users", id);
                    if (m != null && m.getString("path") != null && !m.getString("path").isEmpty()) {
                        imgs.add(s.url(m.getString("path")));
                    }
                }
                JSONObject row = new JSONObject(true);
                row.put("id", rec.getString("id"));
                row.put("title", (project == null ? "" : project.getString("name")) + (customer == null ? "" : " - " + customer.getString("name")));
                row.put("content", last == null ? "暂无维护记录" : last.getString("content"));
                row.put("set_uptime", last == null ? rec.getString("set_time") : last.getString("add_time"));
                row.put("is_state", rec.getBooleanValue("is_state"));
                row.put("imgArr", imgs);
                rows.add(row);
            }
            rows.sort(Comparator.comparing((JSONObject r) -> r.getString("set_uptime")).reversed());
            return Reply.ok(obj("list", Store.page(rows, req.page())));
        });

        // The customers of those recommendations, one row per recommendation (id = the recommendation, which the
        // row opens), sorted by initial for the letter headers; "name" filters. The app reads data as an array.
        s.route("user/kehu.html", req -> {
            JSONObject u = req.user();
            if (u == null) {
                return Reply.fail("请先登录");
            }
            String key = req.get("name", "").trim();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject rec : assigned(st, u)) {
                JSONObject c = st.find("customers", rec.getString("customer_id"));
                if (c == null || c.getString("name") == null || c.getString("name").isEmpty() || !c.getString("name").contains(key)) {
                    continue;
                }
                JSONObject project = st.find("projects", rec.getString("item_id"));
                String name = c.getString("name");
                String zimu = c.getString("zimu");
                if (zimu == null || zimu.isEmpty()) {
                    char f = Character.toUpperCase(name.charAt(0));
                    zimu = f >= 'A' && f <= 'Z' ? String.valueOf(f) : "#";
                }
                String color = c.getString("color");
                rows.add(obj("id", rec.getString("id"), "name", name, "phone", c.getString("phone"), "zimu", zimu,
                        "color", color == null || !color.matches("#[0-9A-Fa-f]{6}") ? "#F5A623" : color,
                        "item_id_name", project == null ? "" : project.getString("name")));
            }
            rows.sort(Comparator.comparing((JSONObject r) -> r.getString("zimu")).thenComparing(r -> r.getString("name")));
            return Reply.ok(new JSONArray(new ArrayList<Object>(rows)));
        });
    }

    private static List<JSONObject> assigned(Store st, JSONObject u) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : st.list("recommends")) {
            if (u.getString("id").equals(((JSONObject) o).getString("staff_id"))) {
                out.add((JSONObject) o);
            }
        }
        return out;
    }

    private static JSONObject obj(Object... kv) {
        return WalletApi.obj(kv);
    }
}
