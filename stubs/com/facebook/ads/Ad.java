// Stand-in for Audience Network's ad (com.facebook.ads): what every ad kind can do.
package com.facebook.ads;

public interface Ad
{
    void destroy();
}
