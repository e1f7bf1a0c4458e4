// Stand-in for the app's backend (not the real server): the answer of a handler, JSON (or an HTML page).
package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.nio.charset.StandardCharsets;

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
        return envelope(1, message, data);
    }

    public static Reply fail(String message) {
        return envelope(0, message, "");
    }

    public static Reply okBool(Object data, String message) {
        return envelope(true, message, data);
    }

    public static Reply failBool(String message) {
        return envelope(false, message, "");
    }

    /** That JSON as is, without the state/message/data envelope. */
    public static Reply raw(Object json) {
        return new Reply(json, "application/json; charset=utf-8");
    }

    /** A page for the app's WebView. */
    public static Reply html(String page) {
        return new Reply(page, "text/html; charset=utf-8");
    }

    private static Reply envelope(Object state, String message, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("state", state);
        o.put("message", message);
        o.put("data", data);
        return raw(o);
    }

    byte[] bytes() {
        String text = body instanceof String && contentType.startsWith("text/html") ? (String) body
                // Null values stay as keys (the app reads some keys with getString, which throws when
                // a key is missing); no "$ref" when one stored object appears twice in an answer.
                : JSON.toJSONString(body, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect);
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
