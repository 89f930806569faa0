package com.gallelio.pad.v2.presentation.ul

import androidx.fragment.app.viewModels
import unnamed.ActivityRedirectViewModel
import unnamed.HiltFragmentBase

class WebLoginFragment : HiltFragmentBase<ActivityRedirectViewModel>() {
    /**
     * Created lazily on first access and scoped to this fragment, surviving configuration changes.
     */
    override val viewModel by viewModels<ActivityRedirectViewModel>()
}
