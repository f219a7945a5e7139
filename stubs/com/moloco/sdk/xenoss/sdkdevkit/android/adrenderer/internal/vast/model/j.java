// Stand-in for the Facebook SDK's game request content builder, under the shrunk
// name the code uses.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model;

import java.util.List;

public final class j {
    public String a;
    public List<String> b;
}
