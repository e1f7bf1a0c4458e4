// Stand-in for the app's backend (not the real server): the user's profile edits, feedback and the phone list.
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

final class MeApi {
    static void register(StubServer s) {
        Store st = s.store;

        // Saves name, WeChat, e-mail, phone and (when a new one was uploaded) the head photo path on the caller.
        s.route("user/modify.html", req -> {
            JSONObject u = req.user();
            if (u == null) {
                return Reply.fail("请先登录");
            }
            String name = req.get("name", "").trim();
            String phone = req.get("phone", req.get("tell", "")).trim();
            String email = req.get("email", "").trim();
            if (name.isEmpty()) {
                return Reply.fail("请输入姓名");
            }
            if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return Reply.fail("邮箱格式不正确");
            }
            for (Object o : st.list("users")) {
                if (o != u && !phone.isEmpty() && phone.equals(((JSONObject) o).getString("phone"))) {
                    return Reply.fail("该手机号已被其他账号使用");
                }
            }
            // The shown title (e.g. "金牌经纪人 张明") follows the new name.
            String old = u.getString("name"), title = u.getString("mingcheng");
            u.put("mingcheng", old == null || old.isEmpty() || title == null || !title.contains(old) ? name : title.replace(old, name));
            u.put("name", name);
            u.put("wechat", req.get("wechat", ""));
            u.put("email", email);
            u.put("tell", req.get("tell", ""));
            if (!phone.isEmpty()) {
                u.put("phone", phone);
            }
            if (!req.get("path", "").isEmpty()) {
                u.put("path", req.get("path"));
            }
            // isRbac 3 = profile not complete; named, it moves on to the real-name step (2) or done (1).
            if (u.getIntValue("isRbac") == 3) {
                u.put("isRbac", u.getBooleanValue("renzheng") ? 1 : 2);
            }
            return Reply.ok("", "修改成功");
        });

        // Feedback text with the comma-joined upload paths; the app reads "state" as a JSON boolean.
        s.route("user/zaixianfankui.html", req -> {
            JSONObject u = req.user();
            if (u == null) {
                return Reply.failBool("请先登录");
            }
            String content = req.get("content", "").trim();
            if (content.isEmpty()) {
                return Reply.failBool("请输入内容");
            }
            JSONArray paths = new JSONArray();
            for (String p : req.get("path", "").split(",")) {
                if (!p.trim().isEmpty()) {
                    paths.add(p.trim());
                }
            }
            JSONObject f = new JSONObject(true);
            f.put("id", st.nextId("feedbacks"));
            f.put("user_id", u.getString("id"));
            f.put("content", content);
            f.put("path", paths);
            f.put("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            st.list("feedbacks").add(f);
            return Reply.okBool("", "提交成功，感谢您的反馈");
        });

        // data.htmlUrl = a page of the caller's feedback, served by this same path with view=1.
        s.route("user/fankui.html", req -> {
            JSONObject u = req.user();
            if (u == null) {
                return req.get("view") != null ? Reply.html("<p>请先登录</p>") : Reply.fail("请先登录");
            }
            if (req.get("view") == null) {
                JSONObject data = new JSONObject(true);
                data.put("htmlUrl", s.baseUrl() + "user/fankui.html?view=1&token=" + u.getString("token"));
                return Reply.ok(data);
            }
            StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>我的反馈</title></head><body><h3>我的反馈</h3>");
            int n = 0;
            for (Object o : st.list("feedbacks")) {
                JSONObject f = (JSONObject) o;
                if (u.getString("id").equals(f.getString("user_id"))) {
                    n++;
                    page.append("<p>").append(f.getString("add_time")).append("<br>").append(esc(f.getString("content"))).append("</p>");
                    for (Object p : f.getJSONArray("path")) {
                        page.append("<img width=\"80\" src=\"").append(s.url((String) p)).append("\">");
                    }
                }
            }
            return Reply.html(page.append(n == 0 ? "<p>暂无反馈</p>" : "").append("</body></html>").toString());
        });

        // "获取手机列表": the users' names and phones (no caller in the app).
        s.route("user/index.html", req -> {
            if (req.user() == null) {
                return Reply.fail("请先登录");
            }
            JSONArray rows = new JSONArray();
            for (Object o : st.list("users")) {
                JSONObject u = (JSONObject) o;
                JSONObject row = new JSONObject(true);
                row.put("id", u.getString("id"));
                row.put("name", u.getString("name"));
                row.put("phone", u.getString("phone"));
                row.put("path", s.url(u.getString("path")));
                rows.add(row);
            }
            return Reply.ok(rows);
        });
    }

    private static String esc(String t) {
        return t == null ? "" : t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
