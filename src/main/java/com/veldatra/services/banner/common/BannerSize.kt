/*
 * Holds a banner size, either one of three named presets or a custom width and height titled
 * "CUSTOM", plus pixel sizes derived from a density. widthPx and heightPx change only in
 * setDensity, so they stay 0 until it is called and must be recomputed by calling it again after
 * the size changes.
 */
package com.veldatra.services.banner.common

class BannerSize {
    enum class AdSize(var text: String) {
        BANNER_320_50("BANNER_320_50"),
        BANNER_320_100("BANNER_320_100"),
        BANNER_300_250("BANNER_300_250");

        /**
         * Returns the constant itself, so the when in setCurrentSize simply switches on the enum
         * value.
         */
        val banner: AdSize
            get() = this
    }

    var width = 0
    var widthPx = 0
    var height = 0
    var heightPx = 0
    var adSizeTitle: String? = null
        private set
    private var density = 0f

    constructor(word: String?) {
        // valueOf throws IllegalArgumentException for an unknown name, and a null word fails at
        // !!.
        setCurrentSize(AdSize.valueOf(word!!))
    }

    constructor(width: Int, height: Int) {
        this.width = width
        this.height = height
        adSizeTitle = "CUSTOM"
    }

    /**
     * For a custom size, the title "CUSTOM" is not an AdSize name, so the width, height and title
     * are copied as they are.
     */
    fun setCurrentSize(cAdSize: BannerSize) {
        width = cAdSize.width
        height = cAdSize.height
        // A title that names a preset, such as "BANNER_300_250", resets the size to the preset's
        // 300 by 250; otherwise the copied width and height are kept.
        val preset = AdSize.values().firstOrNull { it.name == cAdSize.adSizeTitle }
        if (preset != null) setCurrentSize(preset) else adSizeTitle = cAdSize.adSizeTitle ?: "CUSTOM"
    }

    fun setDensity(density: Float) {
        this.density = density
        // Pixels come from the current width and height, so setting the density before the size
        // leaves stale pixel values.
        setSizePixel(width, height)
    }

    private fun setCurrentSize(adSize: AdSize) {
        adSizeTitle = adSize.text
        when (adSize.banner) {
            AdSize.BANNER_320_50 -> {
                width = 320
                height = 50
            }
            AdSize.BANNER_320_100 -> {
                width = 320
                height = 100
            }
            AdSize.BANNER_300_250 -> {
                width = 300
                height = 250
            }
        }
    }

    private fun setSizePixel(width: Int, height: Int) {
        // Adding 0.5 and truncating rounds to the nearest pixel: height 50 at density 2.625 gives
        // 131.25 + 0.5 = 131.75, which becomes 131.
        widthPx = (width * density + 0.5).toInt()
        heightPx = (height * density + 0.5).toInt()
    }

    companion object {
        /**
         * These shared instances are mutable, so setDensity or setCurrentSize on one changes it
         * for every caller that uses it.
         */
        @JvmField
        val BANNER_320_50 = BannerSize("BANNER_320_50")
        @JvmField
        val BANNER_320_100 = BannerSize("BANNER_320_100")
        @JvmField
        val BANNER_300_250 = BannerSize("BANNER_300_250")
    }
}
