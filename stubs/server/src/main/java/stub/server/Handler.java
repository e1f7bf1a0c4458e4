// Stand-in for the app's backend (not the real server): the handler of one routed path.
package stub.server;

import com.alibaba.fastjson.JSONObject;

public interface Handler {
    Reply handle(Req req) throws Exception;

    /** A handler for a logged-in user only (see StubServer.route(String, ForUser)). */
    interface ForUser {
        Reply handle(Req req, JSONObject user) throws Exception;
    }
}
