// Stand-in for the app's backend (not the real server): the answer of a handler, JSON (or an HTML page).
package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.nio.charset.StandardCharsets;
import java.util.List;

public class Reply {
    final Object body;
    final String contentType;

    private Reply(Object body, String contentType) {
        this.body = body;
        this.contentType = contentType;
    }

    public static Reply ok(Object data) {
        return ok(data, "成功");
    }

    public static Reply ok(Object data, String message) {
        return of(1, message, data);
    }

    public static Reply fail(String message) {
        return of(0, message, "");
    }

    /** {"state":state,"message":message,"data":data}; some answers want state true/false or a status code. */
    public static Reply of(Object state, String message, Object data) {
        return new Reply(Store.obj("state", state, "message", message, "data", data), "application/json; charset=utf-8");
    }

    /** ok({"list": page req.page() of all}). */
    public static Reply list(List<?> all, Req req) {
        return ok(Store.obj("list", Store.page(all, req.page())));
    }

    /** A page for the app's WebView; body is HTML. */
    public static Reply html(String title, String body) {
        return new Reply("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>", "text/html; charset=utf-8");
    }

    static String esc(String t) {
        return t == null ? "" : t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    byte[] bytes() {
        String text = body instanceof String ? (String) body
                // Null values stay as keys (the app reads some keys with getString, which throws when
                // a key is missing); no "$ref" when one stored object appears twice in an answer.
                : JSON.toJSONString(body, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect);
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
