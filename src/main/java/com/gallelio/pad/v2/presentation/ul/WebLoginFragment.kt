package com.gallelio.pad.v2.presentation.ul

import androidx.fragment.app.viewModels
import unnamed.ActivityRedirectViewModel
import unnamed.HiltFragmentBase2

class WebLoginFragment : HiltFragmentBase2<ActivityRedirectViewModel>() {
    /**
     * Created lazily on first access and scoped to this fragment, surviving configuration changes.
     */
    private val redirectViewModel by viewModels<ActivityRedirectViewModel>()

    override fun getViewModel() = redirectViewModel
}
