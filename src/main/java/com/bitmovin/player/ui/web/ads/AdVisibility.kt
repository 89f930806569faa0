package com.bitmovin.player.ui.web.ads

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.advertising.LinearAd

/** Whether the player UI stays visible while [ad] plays: hidden only for a linear ad that does not ask for it. */
internal fun shouldBeVisible(ad: Ad?): Boolean = (ad as? LinearAd)?.uiConfig?.requestsUi ?: true
