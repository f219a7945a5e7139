/*
 * Drives NativeKeyboard's dialog bar under Robolectric and checks what reaches the Engine test
 * double's call log. Work posted to the main looper runs only when the test idles it, so each
 * show, send, cancel or hide is followed by an idle before its assertions. The static
 * getAlertDialog returns null once the bar is closed.
 */
package com.lorbeza.engine.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.WindowInsetsController;
import android.widget.Button;
import android.widget.EditText;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import engine.Engine;

@RunWith(RobolectricTestRunner.class)
public class NativeKeyboardTest {
    /**
     * This runs everything queued on the main looper, including posted show and dismiss work, but
     * not tasks delayed into the future.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static NativeKeyboard show() {
        NativeKeyboard keyboard = new NativeKeyboard();
        // The label given here becomes the send button's text, as the assertion further down
        // checks.
        keyboard.show("Send");
        idle();
        return keyboard;
    }

    @Test
    public void typedTextPassesTheEngineAndIsSent() {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // The log is cleared after activity setup, so only keyboard calls remain in it.
        Engine.clearCalls();
        NativeKeyboard keyboard = show();
        Dialog dialog = NativeKeyboard.getAlertDialog();
        assertTrue(dialog.isShowing());
        // The bar hides the system bars; a swipe shows them for a moment.
        assertEquals(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE,
                dialog.getWindow().getInsetsController().getSystemBarsBehavior());
        // Only the call's prefix is checked, not the height value passed.
        assertTrue(Engine.calls(), Engine.calls().contains("NativeKeyboard.notifyKeyboardHeightChange("));
        // The button is found through its resource name btSend in the app's package.
        Button send = dialog.findViewById(activity.getResources().getIdentifier("btSend", "id", activity.getPackageName()));
        assertEquals("Send", send.getText().toString());

        Engine.clearCalls();
        NativeKeyboard.getEditText(keyboard).append("hi");
        assertEquals("hi", keyboard.getText());
        // Sending closes the dialog and clears the static dialog reference. The log shows the text
        // change with "hi", then input true with "hi", then a height of -1.
        send.performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertNull(NativeKeyboard.getAlertDialog());
        assertTrue(Engine.calls(), Engine.calls().contains("NativeKeyboard.notifyKeyboardTextChange(, 0, 0, hi) -> hi\n"));
        assertTrue(Engine.calls(), Engine.calls().contains("NativeKeyboard.notifyKeyboardInput(true, hi) -> true\n"
                + "NativeKeyboard.notifyKeyboardHeightChange(-1)\n"));
    }

    @Test
    public void cancelAndHideCloseTheBar() {
        Robolectric.buildActivity(GameActivity.class).setup();
        show();
        Engine.clearCalls();
        NativeKeyboard.getAlertDialog().cancel();
        idle();
        assertNull(NativeKeyboard.getAlertDialog());
        // On a cancel, the height of -1 comes before input false with empty text, which is the
        // reverse of the send order.
        assertTrue(Engine.calls(), Engine.calls().contains("NativeKeyboard.notifyKeyboardHeightChange(-1)\n"
                + "NativeKeyboard.notifyKeyboardInput(false, ) -> false\n"));

        // While a hide is pending, edits are dropped; the bar closes 100 ms later.
        NativeKeyboard keyboard = show();
        EditText edit = NativeKeyboard.getEditText(keyboard);
        keyboard.hide();
        Engine.clearCalls();
        // This edit comes after hide, so getText stays empty and no text change is logged.
        edit.append("x");
        assertEquals("", keyboard.getText());
        assertFalse(Engine.calls(), Engine.calls().contains("notifyKeyboardTextChange"));
        // Moving the clock 100 ms forward runs the delayed close, which then reports a height of
        // -1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNull(NativeKeyboard.getAlertDialog());
        assertTrue(Engine.calls(), Engine.calls().contains("NativeKeyboard.notifyKeyboardHeightChange(-1)\n"));
    }
}
