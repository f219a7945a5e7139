// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package app.http;

public class Request {
    public Object method;
    public Object url;
    public Object compressRequestBody;
    public void addRequestHeaders(Object... a) {
    }
    public Object execute(Object... a) {
        return null;
    }
}
