// Stand-in (skeleton) for a shrunk SDK class: the window-insets controller that NativeKeyboard
// drives, with the two members it calls.
package com.moloco.sdk.internal.publisher;

public abstract class o0_2 {
    /** Sets the system bars to show transiently on a swipe. */
    public abstract void D();

    /** Hides the system bars of the given types (1 status, 2 navigation, 4 caption). */
    public abstract void v(int types);

    public static Object l(Throwable cause) {
        return null;
    }

    public static boolean x(Object data) {
        return false;
    }
}
