// Stand-in for the app's backend (not the real server): login, sign-up, SMS codes, passwords, the user's record, versions.
package stub.server;

import com.alibaba.fastjson.JSONObject;

import java.util.Random;
import java.util.UUID;

final class AccountApi {
    private static final Random RANDOM = new Random();

    static void register(StubServer s) {
        Store st = s.store;

        s.route("login/setlogin.html", req -> {
            JSONObject u = st.first("users", "phone", req.get("phone"));
            if (u == null) {
                return Reply.fail("该手机号未注册");
            }
            if (!u.getString("password").equals(req.get("pwd"))) {
                return Reply.fail("密码错误");
            }
            if (u.getString("token").isEmpty()) {
                u.put("token", UUID.randomUUID().toString().replace("-", ""));
            }
            return Reply.ok(view(s, u), "登录成功");
        });

        // type 1 = sign-up, 2 = forgotten password, 3 = new phone for the account. There is no SMS:
        // the code is printed to this server's log, for the user to type.
        s.route("login/sendsms.html", req -> {
            String phone = req.get("phone", "").trim();
            String type = req.get("type", "1");
            boolean known = st.first("users", "phone", phone) != null;
            if (phone.isEmpty()) {
                return Reply.fail("请输入手机号码");
            }
            if ("2".equals(type) && !known) {
                return Reply.fail("该手机号未注册");
            }
            if (!"2".equals(type) && known) {
                return Reply.fail("该手机号已被注册");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            st.get("sms_codes").put(type + ":" + phone, code);
            System.out.println("SMS code for " + phone + " (type " + type + "): " + code);
            return Reply.ok("", "验证码已发送");
        });

        s.route("login/dosign.html", req -> {
            String phone = req.get("phone", "").trim();
            if (!takeCode(st, "1", phone, req.get("code"))) {
                return Reply.fail("验证码错误");
            }
            if (st.first("users", "phone", phone) != null) {
                return Reply.fail("该手机号已被注册");
            }
            String id = st.nextId("users");
            JSONObject u = new JSONObject(true);
            for (String empty : new String[]{"role_id", "department_id", "email", "registration_id", "wechat", "content",
                    "sign_code", "role_name", "department_name", "name", "token", "path"}) {
                u.put(empty, "");
            }
            u.put("id", id);
            u.put("type", 3);
            u.put("mingcheng", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
            u.put("phone", phone);
            u.put("tell", phone);
            u.put("password", req.get("pwd"));
            u.put("add_time", Store.now());
            u.put("state", "1");
            u.put("is_del", "0");
            u.put("code", "YQ" + (1000 + Integer.parseInt(id)));
            u.put("renzheng", false);
            u.put("yinhangka", false);
            u.put("audit_status", 1);
            u.put("isRbac", 3); // profile not complete yet
            u.put("sign_type", 1);
            st.list("users").add(u);
            return Reply.ok("", "注册成功，请登录");
        });

        s.route("login/savepwd.html", req -> {
            String phone = req.get("phone", "").trim();
            JSONObject u = st.first("users", "phone", phone);
            if (u == null) {
                return Reply.fail("该手机号未注册");
            }
            if (!takeCode(st, "2", phone, req.get("code"))) {
                return Reply.fail("验证码错误");
            }
            u.put("password", req.get("pwd"));
            return Reply.ok("", "密码已重置，请登录");
        });

        s.route("user/xiugaimima.html", (req, u) -> {
            if (!u.getString("password").equals(req.get("oldpwd"))) {
                return Reply.fail("旧密码错误");
            }
            String pwd = req.get("pwd", "");
            if (pwd.isEmpty() || !pwd.equals(req.get("repwd"))) {
                return Reply.fail("两次输入的新密码不一致");
            }
            u.put("password", pwd);
            return Reply.ok("", "密码修改成功");
        });

        s.route("user/savephone.html", (req, u) -> {
            String phone = req.get("phone", "").trim();
            if (!takeCode(st, "3", phone, req.get("code"))) {
                return Reply.fail("验证码错误");
            }
            if (st.first("users", "phone", phone) != null) {
                return Reply.fail("该手机号已被注册");
            }
            u.put("phone", phone);
            return Reply.ok("", "手机号已更换");
        });

        s.route("user/info.html", req -> {
            JSONObject u = req.user();
            return u == null ? Reply.fail("登录已失效，请重新登录") : Reply.ok(view(s, u));
        });

        s.route("user/registration.html", (req, u) -> {
            u.put("registration_id", req.get("registration_id", ""));
            return Reply.ok("");
        });

        s.route("index/versions.html", req -> {
            JSONObject v = st.get("version");
            return Reply.ok(Store.obj("v", v.getString("v"), "path", s.url(v.getString("path"))));
        });
    }

    /** The user as the app reads it (bean LoginUserVO): without the password, with full image addresses, counts and money. */
    static JSONObject view(StubServer s, JSONObject u) {
        JSONObject v = u.clone();
        v.remove("password");
        v.put("path", s.url(u.getString("path")));
        v.put("money", WalletApi.total(s.store, u));
        v.put("houseNumber", count(s.store, "1"));
        v.put("imNumber", count(s.store, "3"));
        v.put("liuxueNumber", count(s.store, "4"));
        v.put("daikuanNumber", count(s.store, "5"));
        JSONObject share = invite(s, u);
        for (String k : new String[]{"shareUrl", "shareImg", "shareTitle", "shareContent"}) {
            v.put(k, share.getString(k));
        }
        return v;
    }

    /** The user's invitation to sign up (bean ShareBean). */
    static JSONObject invite(StubServer s, JSONObject u) {
        JSONObject doc = s.store.find("docs", "yqzc");
        String page = s.pageUrl("docs", "yqzc") + "&code=" + u.getString("code");
        return Store.obj("weburl", page, "imgpath", s.url("/files/invite-u" + u.getString("id") + ".png"), "shareUrl", page,
                "shareImg", s.url("/files/logo.png"), "shareTitle", doc.getString("title"), "shareContent", doc.getString("content"));
    }

    /** The number of projects of that kind. */
    static String count(Store st, String kind) {
        return String.valueOf(st.where("projects", "type", kind).size());
    }

    /** True if code is the one last sent for that phone and type; it is then used up. */
    private static boolean takeCode(Store st, String type, String phone, String code) {
        JSONObject codes = st.get("sms_codes");
        if (code == null || !code.trim().equals(codes.getString(type + ":" + phone))) {
            return false;
        }
        codes.remove(type + ":" + phone);
        return true;
    }
}
