/*
 * Tablet guide screen that collects its view model's event stream once composed and hands each
 * effect to TermsEventCollector for navigation.
 */
package com.gallelio.pad.v2.presentation.guide

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.flow.asSharedFlow
import unnamed.ComposeBaseFragment

class GuideFragmentTablet : ComposeBaseFragment() {

    @Composable
    override fun HandleNavigation() {
        LaunchedEffect(Unit) {
            viewModel().events
                .asSharedFlow()
                .collect(TermsEventCollector)
        }
    }

}
