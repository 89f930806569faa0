/*
 * Holds a view, its IMA obstruction purpose and an optional reason, which Java callers may omit.
 */
package com.dratatix.tv.lib.function.videoad.basic

import android.view.View
import com.google.ads.interactivemedia.v3.api.FriendlyObstructionPurpose

data class ImaFriendlyObstruction @JvmOverloads constructor(
    val view: View,
    val purpose: FriendlyObstructionPurpose,
    val detailedReason: String? = null)
