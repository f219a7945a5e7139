/*
 * Robolectric tests of TapjoyManager, checking two things: the Engine callbacks it reports and the
 * lines it logs under the "Tapjoy" tag. The first test connects the manager, caches and shows a
 * placement, buys a store product and drives the activity through its lifecycle. The second test
 * checks that a manager without init() reports failures and logs nothing. Both tests share static
 * state (Engine's call record, BillingClient's catalogue and paid flag, ActivityManager's
 * listeners), so the first test resets it in finally.
 */
package com.lorbeza.framework.tapjoy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.lorbeza.engine.application.ActivityManager;
import com.lorbeza.engine.application.GameActivity;
import com.lorbeza.framework.store.Store;
import com.lorbeza.framework.store.util.IPurchaseListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import engine.Engine;

@RunWith(RobolectricTestRunner.class)
public class TapjoyManagerTest {
    private static String calls() {
        // Runs the tasks queued on the main looper first, so callbacks posted there are recorded
        // before the record is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        String calls = Engine.calls();
        // Clearing makes each call return only what happened since the previous one.
        Engine.clearCalls();
        return calls;
    }

    private static List<String> tapjoyLog() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Tapjoy"))
            messages.add(item.msg);
        return messages;
    }

    @Test
    public void connectsShowsPlacementsAndTracksStorePurchases() {
        // The normal order: the game runs before Tapjoy is started, so no activity start reaches it first.
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        TapjoyManager manager = new TapjoyManager();
        // Init is called after setup(), so the activity start does not reach the manager before it
        // connects.
        manager.init(true);
        // The price 2990000 appears in the log as "USD 2.99", which is the price divided by
        // 1,000,000.
        BillingClient.catalogue.put("coins", new SkuDetails("coins", "Coins", "100 coins", 2990000, "USD"));
        BillingClient.paid = true;
        Store store = new Store();
        try {
            // Drops calls recorded during setup; the connection result only arrives when calls()
            // idles the looper.
            Engine.clearCalls();
            assertEquals("TapjoyManager.onConnection(true)\n", calls());
            manager.cachePlacement("level_end");
            assertEquals("TapjoyManager.onPlacementCached(level_end, true)\n", calls());
            manager.showPlacement("level_end");
            ShadowDialog.getLatestDialog().dismiss();
            manager.showPlacement("level_end");
            assertEquals("TapjoyManager.onPlacementWillShow()\nTapjoyManager.onPlacementError()\nTapjoyManager.onPlacementClosed(true)\n", calls());

            store.setupStore();
            store.refreshProductData(new String[] { "coins" });
            // Drained and discarded so that only later calls are checked.
            calls();
            store.buyProduct("coins", "");
            calls();
            // This sequence yields stop, start, stop in the log (pause, restart and destroy add
            // nothing).
            controller.pause().stop().restart().pause().stop().destroy();
            // The log below holds only the earlier trackPurchase, so this purchase after destroy
            // adds no entry to it.
            store.buyProduct("coins", "");
            List<String> log = tapjoyLog();
            // Only the prefix is checked, since the rest of the connect message is not asserted.
            assertTrue(log.get(0), log.get(0).startsWith("connect TAPJOY_API_KEY {TJC_OPTION_DISABLE_ADVERTISING_ID_CHECK=false}"));
            // subList(1, …) skips the connect entry checked above.
            assertEquals(List.of("trackPurchase USD 2.99", "onActivityStop com.lorbeza.engine.application.GameActivity",
                    "onActivityStart com.lorbeza.engine.application.GameActivity",
                    "onActivityStop com.lorbeza.engine.application.GameActivity"), log.subList(1, log.size()));
        } finally {
            store.destroy();
            BillingClient.catalogue.clear();
            BillingClient.paid = false;
            // Without this, the manager would keep receiving lifecycle events from later tests'
            // activities.
            ActivityManager.removeActivityStateListener(manager);
        }
    }

    @Test
    public void unconnectedManagerNeitherShowsNorTracks() {
        Robolectric.buildActivity(GameActivity.class).setup();
        // Never initialised, so it never connects.
        TapjoyManager manager = new TapjoyManager();
        Engine.clearCalls();
        manager.cachePlacement("level_end");
        manager.showPlacement("level_end");
        manager.onPurchaseSuccess(new IPurchaseListener.PurchaseArgs("USD", 2.99));
        // The purchase adds no callback, and caching reports false.
        assertEquals("TapjoyManager.onPlacementCached(level_end, false)\nTapjoyManager.onPlacementError()\n", calls());
        // No connect or trackPurchase line is logged.
        assertEquals(List.of(), tapjoyLog());
    }
}
