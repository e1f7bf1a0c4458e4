// Stand-in for the app's backend (not the real server): the staff user's maintenance groups and their customers.
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static stub.server.Store.obj;

final class StaffApi {
    static void register(StubServer s) {
        Store st = s.store;

        // Maintenance groups = the recommendations assigned to the caller (staff_id), latest activity first.
        s.route("recommend/weihuzu.html", (req, u) -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject rec : st.where("recommends", "staff_id", u.getString("id"))) {
                JSONObject project = st.find("projects", rec.getString("item_id"));
                JSONObject customer = st.find("customers", rec.getString("customer_id"));
                JSONObject last = RecommendApi.lastTrace(rec);
                // The group's head pictures: the agent, the staff user, then whoever else wrote a record.
                List<JSONObject> members = RecommendApi.members(st, rec);
                for (Object o : rec.getJSONArray("traces")) {
                    JSONObject by = st.find("users", ((JSONObject) o).getString("user_id"));
                    if (by != null && !members.contains(by)) {
                        members.add(by);
                    }
                }
                JSONArray imgs = new JSONArray();
                for (JSONObject m : members) {
                    if (!m.getString("path").isEmpty()) {
                        imgs.add(s.url(m.getString("path")));
                    }
                }
                rows.add(obj("id", rec.getString("id"),
                        "title", (project == null ? "" : project.getString("name")) + (customer == null ? "" : " - " + customer.getString("name")),
                        "content", last == null ? "暂无维护记录" : last.getString("content"),
                        "set_uptime", last == null ? rec.getString("set_time") : last.getString("add_time"),
                        "is_state", rec.getBooleanValue("is_state"), "imgArr", imgs));
            }
            return Reply.list(Store.newestFirst(rows, "set_uptime"), req);
        });

        // The customers of those recommendations, one row per recommendation (id = the recommendation, which the
        // row opens), sorted by initial for the letter headers; "name" filters. The app reads data as an array.
        s.route("user/kehu.html", (req, u) -> {
            String key = req.get("name", "").trim();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject rec : st.where("recommends", "staff_id", u.getString("id"))) {
                JSONObject c = st.find("customers", rec.getString("customer_id"));
                if (c == null || !c.getString("name").contains(key)) {
                    continue;
                }
                JSONObject project = st.find("projects", rec.getString("item_id"));
                String name = c.getString("name");
                rows.add(obj("id", rec.getString("id"), "name", name, "phone", c.getString("phone"), "zimu", CustomerApi.zimu(name),
                        "color", CustomerApi.color(name), "item_id_name", project == null ? "" : project.getString("name")));
            }
            rows.sort(CustomerApi.BY_INITIAL);
            return Reply.ok(rows);
        });
    }
}
