// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package chat;

public class ChatFragment {
    public chat.ChatFragment webView;
    public <T> T evaluateJavascript(Object... args) {
        return null;
    }
}
