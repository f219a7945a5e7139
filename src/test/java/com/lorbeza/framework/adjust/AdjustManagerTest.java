/*
 * Checks AdjustManager through Adjust's static state: the configuration built by initAdjust,
 * global callback parameters, tracked events, consent, pausing and resuming with the activity, the
 * id lookup, and forget-me. lastEvents prints the last count tracked events as a list, so several
 * events can be checked in one comparison.
 */
package com.lorbeza.framework.adjust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;
import com.lorbeza.engine.application.GameActivity;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdjustManagerTest {
    /**
     * count must not exceed the number of tracked events, or subList throws.
     */
    private static String lastEvents(int count) {
        List<AdjustEvent> events = Adjust.getTrackedEvents();
        return events.subList(events.size() - count, events.size()).toString();
    }

    @Test
    public void initTracksEventsConsentAndLifecycle() {
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        AdjustManager manager = new AdjustManager();
        // false selects the sandbox environment with verbose logging; the second test shows that
        // true selects production with info logging.
        manager.initAdjust(false, "app-token", "account-1", "judi-1");
        AdjustConfig config = Adjust.getConfig();
        assertEquals(AdjustConfig.ENVIRONMENT_SANDBOX, config.getEnvironment());
        assertEquals(LogLevel.VERBOSE, config.getLogLevel());
        assertEquals("app-token", config.getAppToken());
        assertEquals(Map.of("accountId", "account-1", "judi", "judi-1"), Adjust.getGlobalCallbackParameters());
        // The id reads "pending" until the main looper runs the lookup, and then becomes 32 hex
        // digits.
        assertEquals("pending", manager.getId());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.getId(), manager.getId().matches("[0-9a-f]{32}"));

        manager.sendEvent("level_up");
        manager.sendEvent("sale", 1.5, "EUR");
        manager.sendTransaction("buy", "gems_100", "purchase-token", 2.99, "USD");
        // Fields an event lacks print as null; sendTransaction adds the product id and purchase
        // token after the amount and currency.
        assertEquals("[level_up null null null null, sale 1.5 EUR null null, buy 2.99 USD gems_100 purchase-token]", lastEvents(3));
        manager.trackMeasurementConsent(true);
        manager.trackThirdPartySharing(false);
        assertEquals(Boolean.TRUE, Adjust.getMeasurementConsent());
        assertEquals(Boolean.FALSE, Adjust.getThirdPartySharing().isEnabled());

        // Pausing and resuming the activity is passed on to Adjust.
        assertTrue(Adjust.isResumed());
        controller.pause();
        assertFalse(Adjust.isResumed());
        controller.resume();
        assertTrue(Adjust.isResumed());
    }

    @Test
    public void idIsAskedAgainAfterNoAnswerAndForgetMeStopsTracking() {
        Robolectric.buildActivity(GameActivity.class).setup();
        AdjustManager manager = new AdjustManager();
        manager.refreshStoreMetaData();
        // Before init, five seconds of looper time bring no id, so getId returns null rather than
        // "pending".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(manager.getId());

        manager.initAdjust(true, "app-token", "account-1", "judi-1");
        assertEquals(AdjustConfig.ENVIRONMENT_PRODUCTION, Adjust.getConfig().getEnvironment());
        assertEquals(LogLevel.INFO, Adjust.getConfig().getLogLevel());
        // Once init has run, the id is asked for again and arrives on the next idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.getId(), manager.getId().matches("[0-9a-f]{32}"));

        // After forget-me, Adjust is disabled and sendEvent tracks nothing.
        manager.gdprForgetMe();
        int tracked = Adjust.getTrackedEvents().size();
        manager.sendEvent("after_forget");
        assertEquals(tracked, Adjust.getTrackedEvents().size());
        assertFalse(Adjust.isEnabled());
    }
}
