// Stand-in for the app's backend (not the real server): projects, filters, details, collects, Q&A, project and training files, my downloads.
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stub.server.Store.obj;

/*
 * Seed keys used here: "kinds" [{id:int 1..5, title}] (1 house, 2 rental, 3 immigration, 4 study, 5 loan);
 * "tags" {areaList:[{id,name,str,child:[{id,name,str}]}], housePrice, houseArea, houseProperty, zufangType,
 * imCountry, yiminType, xuexiaoType, liuxueType, daikuanType: [{id,title,str}]} (an empty id = no filter);
 * "collects" [{user_id,item_id}]; "questions" [{item_id,title,content,add_time}];
 * "projectfiles" [{id,item_id,title,path,is_share:int}]; "peixun" [{id,type,title,path}];
 * "downloads" [{user_id,file_id}] (a user's downloaded project files).
 */
final class ProjectApi {
    private static final String[] FILTERS = {"sheng_id", "price_id", "area_id", "cate_id", "species_id", "im_guo_id"};

    static void register(StubServer s) {
        Store st = s.store;

        s.route("tages/index.html", req -> Reply.ok(st.get("tags")));

        s.route("project/index.html", req -> {
            String name = req.get("name", "").trim();
            String shi = req.get("shi_id", "");
            List<JSONObject> rows = new ArrayList<>();
            next:
            for (JSONObject p : st.where("projects", "type", req.get("type"))) {
                for (String f : FILTERS) {
                    String v = req.get(f, "");
                    if (!v.isEmpty() && !v.equals(p.getString(f))) {
                        continue next;
                    }
                }
                // a city, or the "全部" row of a state (which carries the state's id)
                if (!shi.isEmpty() && !shi.equals(p.getString("shi_id")) && !shi.equals(p.getString("sheng_id"))) {
                    continue;
                }
                if (p.getString("name").contains(name)) {
                    rows.add(card(s, p));
                }
            }
            return Reply.list(rows, req);
        });

        s.route("project/infos.html", req -> {
            JSONObject p = st.find("projects", req.get("id"));
            if (p == null) {
                return Reply.fail("项目不存在");
            }
            JSONObject d = p.clone();
            d.put("imgpath", s.url(p.getString("imgpath")));
            JSONArray imgs = new JSONArray();
            for (Object o : p.getJSONArray("imgArr")) {
                imgs.add(obj("id", ((JSONObject) o).getString("id"), "path_sm", s.url(((JSONObject) o).getString("path_sm"))));
            }
            d.put("imgArr", imgs);
            JSONObject c = p.getJSONObject("contentUrl");
            d.put("contentUrl", obj("a", s.url(c.getString("a")), "b", s.url(c.getString("b"))));
            d.put("is_collect", collect(st, req.user(), p.getString("id")) != null);
            d.put("shareUrl", s.url(c.getString("b")));
            d.put("shareImg", s.url(p.getString("imgpath")));
            d.put("shareTitle", p.getString("name"));
            d.put("shareContent", p.getString("title"));
            return Reply.ok(d);
        });

        // state 1 = now collected, 2 = no longer collected
        s.route("user/collect.html", (req, u) -> {
            if (st.find("projects", req.get("item_id")) == null) {
                return Reply.fail("项目不存在");
            }
            JSONObject c = collect(st, u, req.get("item_id"));
            if (c != null) {
                st.list("collects").remove(c);
                return Reply.of(2, "已取消收藏", "");
            }
            st.list("collects").add(obj("user_id", u.getString("id"), "item_id", req.get("item_id")));
            return Reply.ok("", "收藏成功");
        });

        s.route("project/tuijian.html", req -> {
            JSONObject p = st.find("projects", req.get("id"));
            JSONArray rows = new JSONArray();
            for (JSONObject o : st.where("projects", "type", p == null ? null : p.getString("type"))) {
                if (o != p) {
                    rows.add(obj("id", o.getString("id"), "name", o.getString("name"), "imgpath", s.url(o.getString("imgpath")),
                            "str", o.getString("title")));
                }
            }
            return Reply.ok(rows);
        });

        // Success cases: the closed recommendations (state 3) of projects of the same kind.
        s.route("projectanli/index.html", req -> {
            JSONObject p = st.find("projects", req.get("id"));
            JSONArray rows = new JSONArray();
            for (JSONObject r : st.where("recommends", "state", "3")) {
                JSONObject item = st.find("projects", r.getString("item_id"));
                JSONObject agent = st.find("users", r.getString("user_id"));
                if (p != null && item != null && agent != null && item.getString("type").equals(p.getString("type"))) {
                    rows.add(obj("img", s.url(agent.getString("path")), "str", (agent.getString("name") + " ").charAt(0) + "**成功推荐获得佣金",
                            "money", r.getString("commission"), "item_id_name", item.getString("name"),
                            "imgpath", s.url(item.getString("imgpath")), "item_id", item.getString("id")));
                }
            }
            return Reply.ok(rows);
        });

        s.route("question/index.html", req -> {
            List<JSONObject> all = Store.newestFirst(st.where("questions", "item_id", req.get("id")), "add_time");
            JSONArray rows = new JSONArray();
            for (JSONObject q : all) {
                rows.add(obj("title", q.getString("title"), "content", q.getString("content")));
            }
            return Reply.ok(obj("page", (all.size() + 9) / 10, "list", Store.page(rows, req.page())));
        });

        s.route("question/store.html", (req, u) -> {
            if (st.find("projects", req.get("id")) == null) {
                return Reply.fail("项目不存在");
            }
            st.list("questions").add(obj("item_id", req.get("id"),
                    "title", req.get("title", ""), "content", "", "add_time", Store.now()));
            return Reply.ok("", "提交成功");
        });

        s.route("projectfiles/index.html", req -> {
            JSONObject u = req.user();
            JSONObject p = st.find("projects", req.get("id"));
            if (p == null) {
                return Reply.fail("项目不存在");
            }
            JSONArray rows = new JSONArray();
            for (JSONObject f : st.where("projectfiles", "item_id", req.get("id"))) {
                JSONObject row = file(s, f);
                row.put("is_share", f.getIntValue("is_share"));
                row.put("is_dowload", download(st, u, f.getString("id")) != null);
                row.put("shareUrl", s.url(f.getString("path")));
                row.put("shareImg", s.url(p.getString("imgpath")));
                row.put("shareTitle", f.getString("title"));
                row.put("shareContent", p.getString("name"));
                rows.add(row);
            }
            return Reply.ok(rows);
        });

        s.route("projectfiles/peixun.html", req -> {
            JSONArray rows = new JSONArray();
            for (JSONObject f : st.where("peixun", "type", req.get("type"))) {
                rows.add(file(s, f));
            }
            return Reply.ok(obj("list", rows));
        });

        s.route("collectfile/collect.html", (req, u) -> {
            if (st.find("projectfiles", req.get("file_id")) == null) {
                return Reply.fail("文件不存在");
            }
            if (download(st, u, req.get("file_id")) == null) {
                st.list("downloads").add(obj("user_id", u.getString("id"), "file_id", req.get("file_id")));
            }
            return Reply.ok("", "已加入我的下载");
        });

        // The user's downloads of one kind, one row per project.
        s.route("collectfile/index.html", (req, u) -> {
            Map<String, JSONObject> byItem = new LinkedHashMap<>();
            for (JSONObject f : myFiles(st, u)) {
                JSONObject p = st.find("projects", f.getString("item_id"));
                if (p != null && p.getString("type").equals(req.get("type"))) {
                    JSONObject row = byItem.computeIfAbsent(p.getString("id"),
                            k -> obj("item_id", k, "item_name", p.getString("name"), "number", 0));
                    row.put("number", row.getIntValue("number") + 1);
                }
            }
            return Reply.list(new ArrayList<>(byItem.values()), req);
        });

        s.route("collectfile/detail.html", (req, u) -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject f : myFiles(st, u)) {
                if (f.getString("item_id").equals(req.get("item_id"))) {
                    rows.add(file(s, f));
                }
            }
            return Reply.list(rows, req);
        });

        s.route("collectfile/del.html", (req, u) -> {
            JSONObject d = download(st, u, req.get("id"));
            if (d == null) {
                return Reply.fail("该文件不在我的下载中");
            }
            st.list("downloads").remove(d);
            return Reply.ok("", "删除成功");
        });

        Handler kinds = req -> Reply.ok(st.list("kinds"));
        s.route("project/nav.html", kinds);
        s.route("project/navb.html", kinds);

        // The kinds for the recommend picker; recommend/store.html takes "k<kind>" in place of a project id.
        s.route("index/leixing.html", req -> {
            JSONArray rows = new JSONArray();
            for (Object o : st.list("kinds")) {
                rows.add(obj("id", "k" + ((JSONObject) o).getString("id"), "content", ((JSONObject) o).getString("title")));
            }
            return Reply.ok(rows);
        });

        // My projects: the ones the user collected, of one kind.
        s.route("project/myitem.html", (req, u) -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject c : st.where("collects", "user_id", u.getString("id"))) {
                JSONObject p = st.find("projects", c.getString("item_id"));
                if (p != null && p.getString("type").equals(req.get("type"))) {
                    rows.add(card(s, p));
                }
            }
            return Reply.list(rows, req);
        });

        s.route("project/zulins.html", req -> {
            JSONArray rows = new JSONArray();
            for (JSONObject p : st.where("projects", "type", "2")) {
                rows.add(obj("id", p.getString("id"), "imgpath", s.url(p.getString("imgpath")), "title", p.getString("name"),
                        "content", p.getString("title"), "str", p.getString("str")));
            }
            return Reply.ok(rows);
        });
    }

    /** A project as the list rows read it (bean MyProjectHouse). */
    private static JSONObject card(StubServer s, JSONObject p) {
        JSONObject c = obj("id", p.getString("id"), "imgpath", s.url(p.getString("imgpath")), "is_shui", p.getBooleanValue("is_shui"));
        for (String k : new String[]{"name", "guo_id_name", "sheng_id_name", "shi_id_name", "price_id_name", "area_id_name",
                "cate_id_name", "species_id_name", "im_guo_id_name", "qixian", "edu", "lilv", "strrr"}) {
            c.put(k, p.getString(k));
        }
        return c;
    }

    private static JSONObject file(StubServer s, JSONObject f) {
        return obj("id", f.getString("id"), "title", f.getString("title"), "path", s.url(f.getString("path")));
    }

    private static JSONObject collect(Store st, JSONObject u, String item) {
        return u == null ? null : st.first("collects", "user_id", u.getString("id"), "item_id", item);
    }

    private static JSONObject download(Store st, JSONObject u, String fileId) {
        return u == null ? null : st.first("downloads", "user_id", u.getString("id"), "file_id", fileId);
    }

    /** The project files the user downloaded, in the order of "projectfiles". */
    private static List<JSONObject> myFiles(Store st, JSONObject u) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : st.list("projectfiles")) {
            if (download(st, u, ((JSONObject) o).getString("id")) != null) {
                out.add((JSONObject) o);
            }
        }
        return out;
    }
}
