/*
 * Checks that BaseChinaWrapper's isImplemented returns the flag given to its constructor, for both
 * true and false, once a GameActivity has been set up.
 */
package com.lorbeza.framework.china;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorbeza.engine.application.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseChinaWrapperTest {
    @Test
    public void reportsTheFlagItWasMadeWith() {
        Robolectric.buildActivity(GameActivity.class).setup();
        assertTrue(new BaseChinaWrapper(true).isImplemented());
        assertFalse(new BaseChinaWrapper(false).isImplemented());
    }
}
