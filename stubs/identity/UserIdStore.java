// Stand-in for the App Center user id store: keeps the current user id and its listeners.
package identity;

import utils.SdkLog;

import java.util.HashSet;
import java.util.Set;

public class UserIdStore {
    public interface Listener {
        void onNewUserId(String userId);
    }

    private static UserIdStore instance;

    public String userId;
    public Set<Listener> listeners = new HashSet<>();

    public static synchronized UserIdStore getInstance() {
        if (instance == null)
            instance = new UserIdStore();
        return instance;
    }

    /** A user id for a transmission target must not be empty. */
    public static boolean isValidUserId(String userId) {
        if (userId.isEmpty()) {
            SdkLog.error("AppCenter", "userId must not be empty.");
            return false;
        }
        return true;
    }
}
