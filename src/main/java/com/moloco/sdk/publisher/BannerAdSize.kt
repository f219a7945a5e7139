package com.moloco.sdk.publisher

/**
 * Size of the banner
 */
public sealed class BannerAdSize {
    /**
     * Fixed sizes are singletons compared by identity; the adaptive sizes below are data classes
     * compared by width.
     */
    public object Standard : BannerAdSize()

    public object MREC : BannerAdSize()

    public object Tablet : BannerAdSize()

    /**
     * Adaptive ad size.
     *
     * @param availableWidth The width of the banner view.
     */
    public data class InlineAdaptive(val availableWidth: Int? = null) : BannerAdSize()

    /**
     * Adaptive ad size.
     *
     * @param availableWidth The width of the banner view.
     */
    public data class AnchoredAdaptive(val availableWidth: Int? = null) : BannerAdSize()
}
