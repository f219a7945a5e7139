// Stand-in (skeleton) for a shrunk SDK class: the static result and emptiness helpers that
// RunnableTask and PrewarmCallback call.
package com.moloco.sdk.internal.publisher;

public class o0_2 {
    public static Object l(Throwable cause) {
        return null;
    }

    public static boolean x(Object data) {
        return false;
    }
}
