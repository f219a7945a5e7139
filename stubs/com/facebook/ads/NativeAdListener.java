// Stand-in for Audience Network's native ad listener.
package com.facebook.ads;

public interface NativeAdListener extends AdListener
{
    void onMediaDownloaded(Ad ad);
}
