/*
 * Holds mutable settings for one L-shape banner ad: timing values, its loaded view, ad unit and
 * preload flag.
 */
package com.dratatix.tv.lib.domain.controller

import com.google.android.libraries.ads.mobile.sdk.banner.AdView

/**
 * Every field has a default, so a bare instance has zero times and no view.
 */
data class LShapeAdInfo(
    var adStartTime: Int = 0,
    var adEndTime: Int = 0,
    var timeDuration: Int = 0,
    var adView: AdView? = null,
    var adUnit: String = "",
    var isPreloadLShapeAd: Boolean = false
)
