// Stand-in for the Facebook SDK's check of the share dialog, under the shrunk name
// the code uses: whether the native dialog can share a content type.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose;

import com.facebook.share.model.ShareLinkContent;

public final class a1_2 {
    public static boolean canShowNative(Class<?> contentType) {
        return ShareLinkContent.class.isAssignableFrom(contentType);
    }
}
