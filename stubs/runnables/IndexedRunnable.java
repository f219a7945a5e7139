// Stand-in for an App Center Crashes getter: kind 7 completes the result with the crash directory.
package runnables;

import app.core.CompositeHandler;
import com.microsoft.appcenter.crashes.Crashes;
import core.AppCenterService;

public class IndexedRunnable implements Runnable {
    private final AppCenterService service;
    private final CompositeHandler result;
    private final int kind;

    public IndexedRunnable(AppCenterService service, boolean flag, CompositeHandler result, int kind) {
        this.service = service;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 7)
            result.setResult(((Crashes) service).crashDirectory().getAbsolutePath());
    }
}
