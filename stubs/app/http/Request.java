// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package app.http;

public class Request {
    public String method;
    public android.net.Uri url;
    public boolean compressRequestBody;

    public void addRequestHeaders(Object headers) {
    }

    public Request execute(Object parser) throws RequestException {
        return null;
    }

    public Object result;
    public java.util.Map<String, Object> headers;
}
