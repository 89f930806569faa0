/*
 * Gives the welcome base screen a WelcomeViewModelTablet, which the viewModels delegate creates
 * lazily and scopes to this fragment.
 */
package com.gallelio.pad.v2.presentation.welcome

import androidx.fragment.app.viewModels
import unnamed.WelcomeFragmentBase
import unnamed.WelcomeViewModelTablet

class WelcomeFragmentTablet : WelcomeFragmentBase() {

    override val viewModel by viewModels<WelcomeViewModelTablet>()
}
