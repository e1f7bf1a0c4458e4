// Stand-in for the app's backend (not the real server): the file part of a multipart request.
package stub.server;

public class Upload {
    public final String filename;
    public final byte[] bytes;

    public Upload(String filename, byte[] bytes) {
        this.filename = filename;
        this.bytes = bytes;
    }
}
