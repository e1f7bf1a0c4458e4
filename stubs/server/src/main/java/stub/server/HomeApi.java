// Stand-in for the app's backend (not the real server): splash, home page, messages, notices, tools, sharing, posters.
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static stub.server.Store.obj;

final class HomeApi {

    static void register(StubServer s) {
        Store st = s.store;

        s.route("index/start.html", req -> {
            JSONObject a = st.get("start");
            if (a.getString("imgpath") == null) {
                return Reply.fail("暂无广告");
            }
            return Reply.ok(obj("imgpath", s.url(a.getString("imgpath")), "url", s.url(a.getString("url"))));
        });

        s.route("img/topimg.html", req -> Reply.ok(obj("path", s.url(st.get("topimg").getString("path")))));

        s.route("index/ggp.html", req -> {
            JSONObject u = req.user();
            JSONArray ticker = new JSONArray();
            for (Object o : st.list("ticker")) {
                ticker.add(obj("path", s.url(((JSONObject) o).getString("path")), "content", ((JSONObject) o).getString("content")));
            }
            JSONArray gonggao = new JSONArray();
            for (Object o : st.list("articles")) {
                JSONObject a = (JSONObject) o;
                gonggao.add(obj("img_url", s.url(a.getString("img")), "img_path", a.getBooleanValue("top") ? "置顶" : "",
                        "title", a.getString("title"), "times", a.getString("add_time"), "url", s.pageUrl("articles", a.getString("id"))));
            }
            JSONObject alert = null;
            if (!st.get("alert").isEmpty()) {
                alert = st.get("alert").clone();
                alert.put("imgpath", s.url(alert.getString("imgpath")));
                alert.put("url", s.url(alert.getString("url")));
            }
            JSONArray loop = new JSONArray();
            for (Object o : st.list("banners")) {
                JSONObject b = ((JSONObject) o).clone();
                b.put("imgpath", s.url(b.getString("imgpath")));
                b.put("url", s.url(b.getString("url"))); // a project id (androidType 0/2/4) stays as it is
                loop.add(b);
            }
            return Reply.ok(obj(
                    "arr", obj("house", AccountApi.count(st, "1"), "liuxue", AccountApi.count(st, "4"),
                            "yimin", AccountApi.count(st, "3"), "daikuan", AccountApi.count(st, "5")),
                    "list", ticker,
                    "gonggao", gonggao,
                    "alert", alert,
                    "urlArr", obj("flsm", s.pageUrl("docs", "flsm"), "sytk", s.pageUrl("docs", "sytk")),
                    "loopArr", loop,
                    "money", u == null ? "0" : WalletApi.total(st, u),
                    "users", u == null ? "0" : String.valueOf(st.where("customers", "user_id", u.getString("id")).size())));
        });

        s.route("project/itemlist.html", req -> Reply.ok(obj("fangchan", homeProjects(s, "1"), "yimin", homeProjects(s, "3"),
                "liuxue", homeProjects(s, "4"))));

        s.route("index/message.html", req -> {
            JSONObject u = req.user();
            int unread = u == null ? 0 : st.where("messages", "user_id", u.getString("id"), "state", 0).size();
            return Reply.ok(obj("is_bool", unread > 0, "number", unread));
        });

        s.route("message/index.html", (req, u) -> Reply.list(Store.newestFirst(st.where("messages", "user_id", u.getString("id")), "add_time"), req));

        s.route("message/setstate.html", (req, u) -> {
            JSONObject m = st.first("messages", "id", req.get("id"), "user_id", u.getString("id"));
            if (m == null) {
                return Reply.fail("消息不存在");
            }
            m.put("state", 1);
            return Reply.ok("", "已读");
        });

        s.route("article/xitong.html", req -> {
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : st.list("articles")) {
                JSONObject a = (JSONObject) o;
                rows.add(obj("id", a.getString("id"), "img_path", s.url(a.getString("img")), "title", a.getString("title"),
                        "content", a.getString("content"), "add_time", a.getString("add_time"), "urls", s.pageUrl("articles", a.getString("id"))));
            }
            return Reply.list(rows, req);
        });

        s.route("article/index.html", req -> {
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : st.list("share_articles")) {
                JSONObject a = (JSONObject) o;
                String url = s.pageUrl("share_articles", a.getString("id"));
                rows.add(obj("id", a.getString("id"), "img_path", s.url(a.getString("img_path")), "title", a.getString("title"),
                        "number", a.getString("number"), "money", a.getString("money"), "url", url, "shareUrl", url,
                        "shareImg", s.url(a.getString("img_path")), "shareTitle", a.getString("title"), "shareContent", a.getString("summary")));
            }
            return Reply.list(rows, req);
        });

        s.route("article/message.html", req -> Reply.ok(obj("message", st.find("docs", "share_rule").getString("content"))));

        // A share of an article (ShareMoney) is counted; the first share of each article by a user pays the user its
        // money, as a commission entry not yet withdrawn.
        s.route("user/huidiao.html", (req, u) -> {
            JSONObject a = st.find("share_articles", req.get("article_id"));
            if (a == null) {
                return Reply.fail("文章不存在");
            }
            a.put("number", String.valueOf(a.getIntValue("number") + 1));
            if (st.first("share_logs", "user_id", u.getString("id"), "article_id", a.getString("id")) != null) {
                return Reply.ok("", "分享成功");
            }
            st.list("share_logs").add(obj("user_id", u.getString("id"), "article_id", a.getString("id")));
            st.list("yongjin").add(obj("id", st.nextId("yongjin"), "user_id", u.getString("id"), "recommend_id", "", "title", "分享奖励",
                    "money", a.getString("money"), "state", 1, "add_time", Store.now()));
            return Reply.ok("", "分享成功，获得奖励" + a.getString("money") + "元");
        });

        s.route("index/jisuan.html", HomeApi::loan);

        s.route("index/gethuilv.html", req -> {
            String name = req.get("name", "").trim();
            JSONArray rows = new JSONArray();
            for (Object o : st.list("rates")) {
                if (((JSONObject) o).getString("name").toLowerCase().contains(name.toLowerCase())) {
                    rows.add(o);
                }
            }
            return rows.isEmpty() ? Reply.fail("没有找到“" + name + "”的汇率") : Reply.ok(obj("list", rows));
        });

        // The WebView pages: ?list=<key>&id=<id> shows that element (default list: articles); no id lists the articles,
        // each linking to its detail page.
        s.route("index/huodong.html", req -> {
            String id = req.get("id");
            if (id == null) {
                StringBuilder links = new StringBuilder();
                for (Object o : st.list("articles")) {
                    JSONObject a = (JSONObject) o;
                    links.append("<p><a href=\"").append(s.url("/index/huodongdetail.html?id=" + a.getString("id"))).append("\">")
                            .append(Reply.esc(a.getString("title"))).append("</a> ").append(Reply.esc(a.getString("add_time"))).append("</p>");
                }
                return Reply.html("公文公告", links.toString());
            }
            JSONObject it = st.find(req.get("list", "articles"), id);
            if (it == null) {
                return Reply.html("内容不存在", "");
            }
            String title = it.getString(it.containsKey("name") ? "name" : "title");
            return Reply.html(title, "<p>" + Reply.esc(it.getString("content")).replace("\n", "</p><p>") + "</p>");
        });

        // An article's detail page (the app lets its WebView share such pages): its script hands the share data to the
        // app's bridge (android.jsToOcWithPrams).
        s.route("index/huodongdetail.html", req -> {
            JSONObject a = st.find("articles", req.get("id"));
            if (a == null) {
                return Reply.html("内容不存在", "");
            }
            String share = obj("url", s.url("/index/huodongdetail.html?id=" + a.getString("id")), "img", s.url(a.getString("img")),
                    "title", a.getString("title"), "descrit", a.getString("content")).toJSONString();
            return Reply.html(a.getString("title"), "<p>" + Reply.esc(a.getString("content")) + "</p><script>if (window.android) android.jsToOcWithPrams('"
                    + share.replace("\\", "\\\\").replace("'", "\\'") + "');</script>");
        });

        s.route("index/fenxiangapp.html", req -> {
            JSONObject doc = st.find("docs", "app");
            String url = s.pageUrl("docs", "app");
            return Reply.ok(obj("weburl", url, "shareUrl", url, "shareImg", s.url("/files/logo.png"),
                    "shareTitle", doc.getString("title"), "shareContent", doc.getString("content")));
        });

        s.route("user/yqzc.html", (req, u) -> Reply.ok(AccountApi.invite(s, u)));

        // The business card: the user's title, phone, WeChat and e-mail as stored, drawn on a card and kept as a file.
        s.route("user/mingpian.html", (req, u) -> {
            BufferedImage img = new BufferedImage(600, 340, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, 600, 340);
            g.setColor(new Color(0x2A6FDB));
            g.fillRect(0, 0, 600, 90);
            g.setColor(Color.WHITE);
            g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 36));
            g.drawString(u.getString("mingcheng").isEmpty() ? u.getString("name") : u.getString("mingcheng"), 30, 60);
            g.setColor(Color.DARK_GRAY);
            g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 26));
            String[] lines = {"Tel: " + u.getString("phone"), "WeChat: " + u.getString("wechat"), "E-mail: " + u.getString("email")};
            for (int i = 0; i < lines.length; i++) {
                g.drawString(lines[i], 30, 160 + i * 60);
            }
            g.dispose();
            String card = s.url(st.saveFile("card-u" + u.getString("id") + ".png", Store.png(img)));
            return Reply.ok(obj("imgpath", card, "weburl", card), "名片已生成");
        });

        s.route("poster/list.html", (req, u) -> {
            JSONArray imgs = new JSONArray();
            for (Object o : st.list("posters")) {
                String path = ((JSONObject) o).getString("imgpath");
                imgs.add(obj("imgpath", path, "imgpathUrl", s.url(path)));
            }
            return Reply.ok(obj("imgArr", imgs, "userWeb", AccountApi.invite(s, u).getString("weburl"),
                    "descript", st.find("docs", "poster_rule").getString("content")));
        });

        // The poster of a template for this user: the template with the user's name and invitation code written
        // across its foot, kept as a file.
        s.route("poster/make.html", (req, u) -> {
            String path = req.get("path", "");
            for (Object o : st.list("posters")) {
                String tpl = ((JSONObject) o).getString("imgpath");
                if (tpl.equals(path) || s.url(tpl).equals(path)) {
                    String name = tpl.substring(tpl.lastIndexOf('/') + 1);
                    BufferedImage img = ImageIO.read(new ByteArrayInputStream(st.file(name)));
                    Graphics2D g = img.createGraphics();
                    g.setColor(Color.WHITE);
                    g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, img.getHeight() / 12));
                    g.drawString(u.getString("name") + "  " + u.getString("code"), img.getWidth() / 20, img.getHeight() * 9 / 10);
                    g.dispose();
                    return Reply.ok(obj("imgUrl", s.url(st.saveFile("poster-u" + u.getString("id") + "-" + name, Store.png(img)))), "海报已生成");
                }
            }
            return Reply.fail("请选择海报模板");
        });
    }

    /** Equal monthly instalments: money in yuan, lilv = yearly rate in %, qixian = years, ewai = extra costs. */
    private static Reply loan(Req req) {
        double money;
        double rate;
        double years;
        double extra;
        try {
            money = Double.parseDouble(req.get("money", "").trim());
            rate = Double.parseDouble(req.get("lilv", "").trim());
            years = Double.parseDouble(req.get("qixian", "").trim());
            extra = req.get("ewai", "").trim().isEmpty() ? 0 : Double.parseDouble(req.get("ewai").trim());
        } catch (NumberFormatException e) {
            return Reply.fail("请输入正确的数字");
        }
        int months = (int) Math.round(years * 12);
        if (money <= 0 || months <= 0 || rate < 0 || extra < 0) {
            return Reply.fail("贷款金额和贷款时间须大于0");
        }
        double r = rate / 100 / 12;
        double monthly = r == 0 ? money / months : money * r * Math.pow(1 + r, months) / (Math.pow(1 + r, months) - 1);
        double repaid = monthly * months;
        JSONArray rows = new JSONArray();
        rows.add(obj("title", "贷款金额", "number", yuan(money)));
        rows.add(obj("title", "年利率", "number", req.get("lilv").trim() + "%"));
        rows.add(obj("title", "还款月数", "number", months + "个月"));
        rows.add(obj("title", "每月还款", "number", yuan(monthly)));
        rows.add(obj("title", "支付利息", "number", yuan(repaid - money)));
        if (extra > 0) {
            rows.add(obj("title", "额外费用", "number", yuan(extra)));
        }
        rows.add(obj("title", "还款总额", "number", yuan(repaid + extra)));
        return Reply.ok(rows, "计算完成（等额本息）");
    }

    private static JSONArray homeProjects(StubServer s, String type) {
        JSONArray out = new JSONArray();
        for (JSONObject p : s.store.where("projects", "type", type)) {
            out.add(obj("id", p.getString("id"), "imgpath", s.url(p.getString("imgpath")), "name", p.getString("name"), "title", p.getString("title")));
        }
        return out;
    }

    private static String yuan(double v) {
        return String.format(Locale.ROOT, "%,.2f元", v);
    }
}
