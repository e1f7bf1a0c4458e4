// Stand-in for the app's backend (not the real server): the user's profile edits and feedback.
package stub.server;

import com.alibaba.fastjson.JSONObject;

import static stub.server.Store.obj;

final class MeApi {
    static void register(StubServer s) {
        Store st = s.store;

        // Saves name, WeChat, e-mail, phone and (when a new one was uploaded) the head photo path on the caller.
        s.route("user/modify.html", (req, u) -> {
            String name = req.get("name", "").trim();
            String phone = req.get("phone", req.get("tell", "")).trim();
            String email = req.get("email", "").trim();
            if (name.isEmpty()) {
                return Reply.fail("请输入姓名");
            }
            if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return Reply.fail("邮箱格式不正确");
            }
            JSONObject other = st.first("users", "phone", phone);
            if (!phone.isEmpty() && other != null && other != u) {
                return Reply.fail("该手机号已被其他账号使用");
            }
            // The shown title (e.g. "金牌经纪人 张明") follows the new name.
            String old = u.getString("name"), title = u.getString("mingcheng");
            u.put("mingcheng", old.isEmpty() || !title.contains(old) ? name : title.replace(old, name));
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
                return Reply.of(false, "请先登录", "");
            }
            String content = req.get("content", "").trim();
            if (content.isEmpty()) {
                return Reply.of(false, "请输入内容", "");
            }
            st.list("feedbacks").add(obj("user_id", u.getString("id"), "content", content, "path", req.items("path"), "add_time", Store.now()));
            return Reply.of(true, "提交成功，感谢您的反馈", "");
        });

        // data.htmlUrl = a page of the caller's feedback, served by this same path with view=1.
        s.route("user/fankui.html", req -> {
            JSONObject u = req.user();
            boolean view = req.get("view") != null;
            if (u == null) {
                return view ? Reply.html("请先登录", "") : Reply.fail("请先登录");
            }
            if (!view) {
                return Reply.ok(obj("htmlUrl", s.baseUrl() + "user/fankui.html?view=1&token=" + u.getString("token")));
            }
            StringBuilder page = new StringBuilder();
            for (JSONObject f : st.where("feedbacks", "user_id", u.getString("id"))) {
                page.append("<p>").append(f.getString("add_time")).append("<br>").append(Reply.esc(f.getString("content"))).append("</p>");
                for (Object p : f.getJSONArray("path")) {
                    page.append("<img width=\"80\" src=\"").append(s.url((String) p)).append("\">");
                }
            }
            return Reply.html("我的反馈", page.length() == 0 ? "<p>暂无反馈</p>" : page.toString());
        });
    }
}
