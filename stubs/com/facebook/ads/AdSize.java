// Stand-in for Audience Network's banner size.
package com.facebook.ads;

public class AdSize
{
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    private final int m_height;

    private AdSize(int height) { m_height = height; }

    // In dp.
    public int getHeight() { return m_height; }
}
