/*
 * Runs one of four deferred operations, picked by type, on a target, payload, integer code and
 * extra value captured at construction. The operations dispatch a batch of actions and wait for
 * all of them, report an overlay error, run a follow-up for an overlay's current request, or
 * finish a measurement service start. Each field is held as a plain Object and cast inside run, so
 * its runtime type must match what the chosen branch casts.
 */
package app.push;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.room.g0;

import app.hsdp.ActiveOverlay;
import hsdp.HsdpClientHolder;
import hsdp.PrewarmCallback;
import app.measurement.AppContext;
import app.measurement.DiagnosticsLogger;
import app.measurement.MeasurementServiceHost;
import app.service.ServiceHolder;
import app.dispatch.TaskRunner;

import com.urbanairship.actions.ActionValue;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

public final class DeferredTask implements Runnable {
    public final int type;
    public final Object target;
    public final Object payload;
    public final int code;
    public final Object extra;

    /**
     * Note the argument order: code comes first and type second, unlike the field order.
     */
    public DeferredTask(int code, int type, Object target, Object payload, Object extra) {
        this.type = type;
        this.target = target;
        this.payload = payload;
        this.code = code;
        this.extra = extra;
    }

    /**
     * Fixes type 3 and packs the start id into code, the logger into payload and the intent into
     * extra, so the default branch can read them back.
     */
    public DeferredTask(ServiceHolder serviceHolder, int startId, DiagnosticsLogger diagnosticsLogger, Intent intent) {
        this.type = 3;
        this.target = serviceHolder;
        this.code = startId;
        this.payload = diagnosticsLogger;
        this.extra = intent;
    }

    @Override
    public final void run() {
        int taskType = this.type;
        Object target = this.target;
        int code = this.code;
        // The type selects which deferred operation this task performs.
        switch (taskType) {
            case 0:
                HashMap actions = (HashMap) target;
                // One latch count per action: with three entries the await below returns only
                // after three countdowns, and an empty map gives a count of zero, so await returns
                // at once.
                CountDownLatch countDownLatch = new CountDownLatch(actions.size());
                for (Map.Entry entry : (Set<Map.Entry>) actions.entrySet()) {
                    String actionName = (String) entry.getKey();
                    g0 request = new g0();
                    request.e = com.urbanairship.d_2.a;
                    request.b_4 = actionName;
                    request.d = (Bundle) this.payload;
                    request.a = code;
                    request.c = (ActionValue) entry.getValue();
                    request.i(new CountDownCallback(countDownLatch));
                }
                try {
                    countDownLatch.await();
                } catch (InterruptedException e) {
                    com.urbanairship.m_2.c(e, "Failed to wait for actions");
                    Thread.currentThread().interrupt();
                }
                ((TaskRunner) this.extra).run();
                return;
            case 1:
                HsdpClientHolder hsdpClientHolder = (HsdpClientHolder) ((PrewarmCallback) target).bridge;
                String packageName = (String) this.payload;
                // Removing rather than reading the overlay means an error reaches a package's
                // callback at most once per registered overlay.
                ActiveOverlay overlay = (ActiveOverlay) hsdpClientHolder.activeOverlays.remove(packageName);
                if (overlay != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("targetPackage", packageName);
                    bundle.putInt("errorCode", code);
                    bundle.putString("errorMessage", (String) this.extra);
                    overlay.callback.onError(bundle);
                    return;
                }
                Log.w("HsdpClientImpl", "No active overlay for target package: " + packageName + ". Cannot report error.");
                return;
            case 2:
                ActiveOverlay activeOverlay = (ActiveOverlay) ((HsdpClientHolder) target).activeOverlays.get((String) this.payload);
                if (activeOverlay != null) {
                    // A request code that is not the overlay's current one leaves the follow-up
                    // unrun; a null runnable is also skipped.
                    if (!activeOverlay.isCurrentRequest(code)) {
                        return;
                    }
                    Runnable runnable = (Runnable) this.extra;
                    if (runnable != null) {
                        runnable.run();
                        return;
                    }
                    return;
                }
                return;
            default:
                Service service = (Service) ((ServiceHolder) target).service;
                MeasurementServiceHost host = (MeasurementServiceHost) service;
                // Only when finishStartId accepts the start id is the completion logged and the
                // wakeful intent released; otherwise nothing happens.
                if (host.finishStartId(code)) {
                    DiagnosticsLogger diagnosticsLogger = (DiagnosticsLogger) this.payload;
                    diagnosticsLogger.verbose.logValue(code, "Local AppMeasurementService processed last upload request. StartId");
                    DiagnosticsLogger appLogger = AppContext.obtain(service, null, null).logger;
                    // The app logger is checked for initialization before its verbose channel is
                    // used.
                    AppContext.checkInitialized(appLogger);
                    appLogger.verbose.log("Completed wakeful intent.");
                    host.completeWakefulIntent((Intent) this.extra);
                    return;
                }
                return;
        }
    }
}
