/*
 * Tests Store against the BillingClient classes on the test classpath, whose static catalogue and
 * paid flag decide which products exist and whether a purchase is paid. startStore fills 45
 * products, p0 to p44, each priced 1990000 in EUR, then sets up the store and refreshes them. It
 * drains the engine calls afterwards so each test starts with an empty record. stopStore destroys
 * the store and resets the static billing state, which matters because only one Store may exist at
 * a time. calls() idles the main looper first, so results posted there are recorded.
 */
package com.lorbeza.framework.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.lorbeza.engine.application.GameActivity;
import com.lorbeza.framework.store.util.IPurchaseListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import engine.Engine;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    private Store store;

    @Before
    public void startStore() {
        Robolectric.buildActivity(GameActivity.class).setup();
        for (int i = 0; i < 45; i++)
            BillingClient.catalogue.put("p" + i, new SkuDetails("p" + i, "Pack " + i, "Coins", 1990000, "EUR"));
        store = new Store();
        store.setupStore();
        store.refreshProductData(ids(45));
        // Drains the refresh's own calls.
        calls();
    }

    @After
    public void stopStore() {
        store.destroy();
        BillingClient.catalogue.clear();
        BillingClient.paid = false;
    }

    private static String[] ids(int count) {
        String[] ids = new String[count];
        for (int i = 0; i < count; i++)
            ids[i] = "p" + i;
        return ids;
    }

    private static String calls() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        String calls = Engine.calls();
        Engine.clearCalls();
        return calls;
    }

    @Test
    public void refreshReachesTheEngineInPagesThenEnds() {
        assertTrue(store.isBillingAvailable());
        String[] ids = ids(46);
        ids[45] = "unknown";
        // Of 46 ids the last is unknown: the 45 known products arrive in pages of 20, 20 and 5,
        // the unknown id is dropped, and onRefreshProduct closes the run.
        store.refreshProductData(ids);
        String[] lines = calls().split("\n");
        assertEquals(4, lines.length);
        assertEquals(20, lines[0].split(", ").length);
        assertEquals(20, lines[1].split(", ").length);
        // Each entry holds the id, the two texts, the formatted price, the currency and the raw
        // 1990000, which formats as 1.99 EUR.
        assertEquals("StoreBase.onAddProductData([p40|Pack 40|Coins|1.99 EUR|EUR|1990000, p41|Pack 41|Coins|1.99 EUR|EUR|1990000, "
                + "p42|Pack 42|Coins|1.99 EUR|EUR|1990000, p43|Pack 43|Coins|1.99 EUR|EUR|1990000, p44|Pack 44|Coins|1.99 EUR|EUR|1990000])", lines[2]);
        assertEquals("StoreBase.onRefreshProduct()", lines[3]);
    }

    @Test
    public void unpaidPurchaseIsCanceledAndNothingIsOwned() {
        store.buyProduct("p1", "player-7");
        store.buyProduct("unknown", "player-7");
        store.getOwnedProducts(0);
        // Without payment, the known and the unknown product get different result codes, both with
        // null data, and nothing ends up owned.
        assertEquals("StoreBase.onBuyProduct(p1, 2, null)\nStoreBase.onBuyProduct(unknown, 1, null)\n"
                + "StoreBase.onGetOwnedProducts([])\n", calls());
    }

    @Test
    public void paidPurchaseReachesEngineAndListenersAndIsOwnedUntilFinalized() {
        BillingClient.paid = true;
        List<String> heard = new ArrayList<>();
        // The listener records currency and price, so it must receive the formatted 1.99 as well
        // as EUR.
        IPurchaseListener listener = args -> heard.add(args.currencyCode + " " + args.price);
        Store.addPurchaseListener(listener);
        try {
            store.buyProduct("p1", "player-7");
            // The data holds the purchase JSON with the account id passed to buyProduct, then an
            // empty field, then the purchase token.
            assertEquals("StoreBase.onBuyProduct(p1, 0, [{\"orderId\":\"order.1\",\"productId\":\"p1\",\"purchaseToken\":\"token.1\","
                    + "\"obfuscatedAccountId\":\"player-7\"}, , token.1])\n", calls());
            assertEquals(List.of("EUR 1.99"), heard);

            // Buying p1 again while it is still owned gets another code and no data.
            store.buyProduct("p1", "player-7");
            assertTrue(calls().contains("StoreBase.onBuyProduct(p1, 3, null)"));

            // With p1, buying p2 to p22 makes 22 owned products; getOwnedProducts(20) skips the
            // first 20 and returns p21 and p22.
            for (int i = 2; i < 23; i++)
                store.buyProduct("p" + i, "player-7");
            calls();
            store.getOwnedProducts(20);
            assertEquals("StoreBase.onGetOwnedProducts([p21, p22])\n", calls());
            // Finalizing token.1 removes p1, so a page of 20 from offset 0 now runs from p2 to
            // p21.
            store.finalizeTransaction("token.1");
            calls();
            store.getOwnedProducts(0);
            String owned = calls();
            assertTrue(owned, owned.startsWith("StoreBase.onGetOwnedProducts([p2, p3, "));
            assertTrue(owned, owned.endsWith(", p21])\n"));

            store.restoreTransactions();
            String[] lines = calls().split("\n");
            // Restore reports each of the 21 owned purchases, then onRestoreTransactions(0) as the
            // 22nd line.
            assertEquals(22, lines.length);
            assertTrue(lines[0], lines[0].startsWith("StoreBase.onBuyProduct(p2, 4, [{"));
            assertEquals("StoreBase.onRestoreTransactions(0)", lines[21]);
        } finally {
            Store.removePurchaseListener(listener);
        }
    }

    @Test
    public void secondStoreIsRefusedWhileOneExists() {
        // The store made in startStore still exists, so constructing another throws.
        assertThrows(RuntimeException.class, Store::new);
    }
}
