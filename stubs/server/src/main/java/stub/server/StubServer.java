// Stand-in for the app's backend (not the real server): the HTTP server, its routes and the /files host.
package stub.server;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

public class StubServer {
    public final Store store;
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer http;

    private StubServer(Store store) {
        this.store = store;
        AccountApi.register(this);
        HomeApi.register(this);
        ProjectApi.register(this);
        CustomerApi.register(this);
        RecommendApi.register(this);
        MeApi.register(this);
        WalletApi.register(this);
        StaffApi.register(this);
    }

    /** Binds 127.0.0.1 (port 0 = a free port), loads data.json and starts. */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(Store.load(new File(System.getProperty("stub.data", "stubs/server/data.json"))));
        // One dispatcher thread runs every request, one after the other.
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** A stored path such as "/files/p1.png" as a full address; anything not starting with "/" as is. */
    public String url(String path) {
        return path != null && path.startsWith("/") ? baseUrl() + path.substring(1) : path;
    }

    public void route(String path, Handler h) {
        routes.put(path, h);
    }

    /** A route for a logged-in user: without a known token it answers "请先登录". */
    public void route(String path, Handler.ForUser h) {
        route(path, req -> {
            JSONObject u = req.user();
            return u == null ? Reply.fail("请先登录") : h.handle(req, u);
        });
    }

    /** The address of the WebView page showing element id of list key (see HomeApi, index/huodong.html). */
    String pageUrl(String key, String id) {
        return url("/index/huodong.html?list=" + key + "&id=" + id);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        int status = 200;
        String type;
        byte[] out;
        try {
            // default/<name>: the app's fixed address of its user manual (default/shouce.pdf), served from the files.
            if (path.startsWith("files/") || path.startsWith("default/")) {
                out = store.file(path.substring(path.indexOf('/') + 1));
                type = path.endsWith(".png") ? "image/png" : path.matches(".*\\.jpe?g") ? "image/jpeg"
                        : path.endsWith(".pdf") ? "application/pdf" : "application/octet-stream";
                if (out == null) {
                    status = 404;
                    out = new byte[0];
                }
            } else {
                Handler h = routes.get(path);
                Reply r = h == null ? Reply.fail("没有这个接口: " + path) : h.handle(new Req(store, ex));
                status = h == null ? 404 : 200;
                type = r.contentType;
                out = r.bytes();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Reply r = Reply.fail("服务器错误: " + e);
            status = 500;
            type = r.contentType;
            out = r.bytes();
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) {
            ex.getResponseBody().write(out);
        }
        ex.close();
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", 8080));
        System.out.println("Backend stand-in running at " + s.baseUrl() + " - start the app with:");
        System.out.println("-DBASE_URL=" + s.baseUrl() + " -DIMAGE_BASE_URL=http://127.0.0.1:" + s.port());
        Thread.currentThread().join();
    }
}
