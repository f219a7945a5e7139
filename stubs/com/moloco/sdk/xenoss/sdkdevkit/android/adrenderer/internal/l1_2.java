// Skeleton of a shrunk Moloco SDK class, only so the code that names it compiles.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

public class l1_2 {
    public static int[] $SwitchMap$com$moloco$sdk$xenoss$sdkdevkit$android$adrenderer$p_2 = new int[0];
}
