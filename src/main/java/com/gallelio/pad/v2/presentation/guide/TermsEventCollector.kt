/*
 * Turns guide view-model effects into navigation. MoveToHome starts the registered main activity.
 * The two terms effects each open UsageTermsActivity with a different terms_type extra and record
 * a matching screen event. As an object holding no state, one instance serves every collector.
 */
package com.gallelio.pad.v2.presentation.guide

import unnamed.TrackingDimensions2
import android.content.Intent
import com.gallelio.pad.ui.activity.UsageTermsActivity
import kotlinx.coroutines.flow.FlowCollector
import unnamed.ActivityRegistry
import unnamed.ResourceUtils
import unnamed.BaseApplication
import unnamed.GuideViewModel

object TermsEventCollector : FlowCollector<GuideViewModel.Effect> {

    override suspend fun emit(value: GuideViewModel.Effect) {
        when(value) {
            is GuideViewModel.Effect.MoveToHome -> {
                ResourceUtils.startActivity(ActivityRegistry.mainActivityClz)
            }
            is GuideViewModel.Effect.ShowUserTerms -> {
                val intent = Intent(BaseApplication.context, UsageTermsActivity::class.java)
                // This extra value is the only difference from the ShowUserCollectionInfo branch,
                // which passes 5.
                intent.putExtra("terms_type", 6)
                ResourceUtils.launchIntent(intent)
                TrackingDimensions2.createEventFacade().screen_TNC()
            }
            is GuideViewModel.Effect.ShowUserCollectionInfo -> {
                val userCollectionIntent = Intent(BaseApplication.context, UsageTermsActivity::class.java)
                userCollectionIntent.putExtra("terms_type", 5)
                ResourceUtils.launchIntent(userCollectionIntent)
                TrackingDimensions2.createEventFacade().screen_disclaimer()
            }
        }
    }

}
