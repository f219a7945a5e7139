/*
 * Reacts to each app foreground event by running one of five jobs chosen by the kind fixed at
 * construction, casting the stored object to the type that job needs. The jobs refresh a push
 * manager, attempt a clipboard channel capture, run a refresh scheduler, notify a foreground-aware
 * component, or re-resolve contacts at most once a day.
 */
package app.push;

import android.content.ClipboardManager;
import android.os.Handler;

import app.components.ForegroundAwareComponent;
import app.contacts.ContactManager;
import app.dispatch.DispatchRunnable;
import app.lifecycle.SimpleApplicationListener;
import app.refresh.RefreshScheduler;
import app.strings.StringChecks;
import app.text.StringConcat;

import java.util.Calendar;

public final class TimerTickTask extends SimpleApplicationListener {
    public final int kind;
    public final com.urbanairship.b_2 timer;

    public TimerTickTask(com.urbanairship.b_2 pool, int kind) {
        this.kind = kind;
        this.timer = pool;
    }

    @Override
    public final void onForeground(long timeMillis) {
        switch (this.kind) {
            case 0: {
                ((PushManager) this.timer).refresh(null);
                break;
            }
            case 1: {
                // Channel capture: copies the channel ID once the last six foregrounds fall within 30 seconds.
                com.urbanairship.l_2 capture = (com.urbanairship.l_2) this.timer;
                if (capture.m) {
                    // Wraps the write index back to 0 after six entries, so l acts as a ring of
                    // the six most recent foreground times.
                    if (capture.k >= 6) {
                        capture.k = 0;
                    }
                    long[] timestamps = capture.l;
                    int index = capture.k;
                    timestamps[index] = timeMillis;
                    capture.k = index + 1;
                    long now = Calendar.getInstance().getTimeInMillis();
                    // Any slot older than 30 seconds stops the capture, and a freshly zeroed slot
                    // stops it too, so all six slots must hold recent times. For example,
                    // foregrounds at 0, 5, 10, 15, 20 and 25 seconds pass when checked at 25
                    // seconds.
                    for (long timestamp : capture.l) {
                        if (timestamp + 30000L < now) {
                            return;
                        }
                    }
                    if (capture.h == null) {
                        try {
                            capture.h = (ClipboardManager) capture.e.getSystemService("clipboard");
                        }
                        catch (Exception e) {
                            com.urbanairship.m_2.c(e, "Unable to initialize clipboard manager: ");
                        }
                    }
                    if (capture.h == null) {
                        com.urbanairship.m_2.b("Unable to attempt channel capture, clipboard manager uninitialized");
                        return;
                    } else {
                        // Clearing the ring before copying means the next capture again needs six
                        // new foregrounds.
                        capture.l = new long[6];
                        capture.k = 0;
                        String channelId = capture.g.k();
                        if (!StringChecks.isNullOrEmpty(channelId)) {
                            channelId = StringConcat.concat("ua:", channelId);
                        } else {
                            // A null or empty channel id still yields the bare prefix "ua:".
                            channelId = "ua:";
                        }
                        String clipText = channelId;
                        try {
                            new Handler(com.urbanairship.e_2.p()).post(new DispatchRunnable(5, capture, clipText));
                        }
                        catch (Exception e) {
                            com.urbanairship.m_2.a.a(5, e, "Channel capture failed! Unable to copy Channel ID to clipboard.", new Object[0]);
                        }
                    }
                }
                return;
            }
            case 2: {
                RefreshScheduler scheduler = (RefreshScheduler) this.timer;
                // The pending flag is cleared on every foreground, and dispatch(2) runs only if
                // shouldRefresh returns true.
                scheduler.pending = false;
                if (scheduler.shouldRefresh()) {
                    scheduler.dispatch(2);
                    return;
                }
                return;
            }
            case 3: {
                ((ForegroundAwareComponent) this.timer).handleForeground();
                return;
            }
            default: {
                ContactManager contactManager = (ContactManager) this.timer;
                long now = System.currentTimeMillis();
                // Resolves once at least 86,400,000 ms, one day, has passed since the stored date;
                // a missing date reads as -1, so the threshold is 86,399,999 and any current clock
                // passes.
                if (now >= contactManager.dataStore.getLong("com.urbanairship.contacts.LAST_RESOLVED_DATE_KEY", -1L) + 86400000L) {
                    contactManager.resolve();
                }
            }
        }
    }
}
