// Skeleton of a shrunk Unity Ads SDK class, only so the code that names it compiles.
package com.unity3d.ads.adplayer;

public class AndroidFullscreenWebViewAdPlayer {
    public static <T> T b(Object... args) {
        return null;
    }
}
