// Stand-in for the app's backend (not the real server): the handler of one routed path.
package stub.server;

public interface Handler {
    Reply handle(Req req) throws Exception;
}
