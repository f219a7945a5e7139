// Skeleton of a shrunk Moloco SDK class, only so the code that names it compiles.
package com.moloco.sdk.internal.unity_bridge;

public class MolocoUnityShowCallback {
    public void onAdShowFailed(Object... args) {
    }
}
