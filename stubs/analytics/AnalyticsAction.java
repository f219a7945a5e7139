// Stand-in for an App Center Analytics action: kind 0 resumes, kind 2 pauses.
package analytics;

import com.microsoft.appcenter.analytics.Analytics;

public class AnalyticsAction implements Runnable {
    private final Analytics analytics;
    private final int kind;

    public AnalyticsAction(Analytics analytics, int kind) {
        this.analytics = analytics;
        this.kind = kind;
    }

    @Override
    public void run() {
        analytics.resumed = kind == 0;
    }
}
