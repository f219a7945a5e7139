// Stand-in for the App Center SDK's log channel: keeps the logs of each group in memory.
package channel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Channel {
    public final HashMap<String, List<Object>> groups = new HashMap<>();
    public final List<Object> listeners = new ArrayList<>();
    public boolean enabled = true;

    public synchronized void enqueue(Object log, String group, int flags) {
        // Logs are only held in memory here, while App Center's channel stores logs and uploads
        // them.
        groups.computeIfAbsent(group, g -> new ArrayList<>()).add(log);
    }

    public synchronized void clear(String group) {
        List<Object> logs = groups.get(group);
        if (logs != null)
            logs.clear();
    }

    public synchronized void removeGroup(String group) {
        groups.remove(group);
    }

    public synchronized void shutdown(boolean deleteLogs, Object callback) {
        enabled = false;
    }
}
