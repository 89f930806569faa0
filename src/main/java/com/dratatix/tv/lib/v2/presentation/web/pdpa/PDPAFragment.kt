/*
 * Consent-screen fragment that reuses the base view-model fragment's view and only adds analytics
 * when its view is created. onCreateView logs a consent-shown event through AnalyticsEvents and
 * another through Firebase, then hands view creation to the base class.
 */
package com.dratatix.tv.lib.v2.presentation.web.pdpa

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels

import com.google.firebase.analytics.FirebaseAnalytics
import com.gallelio.pad.R

import unnamed.AppBaseActivity
import unnamed.AnalyticsEvents
import unnamed.BaseViewModelFragment
import unnamed.ResourceUtils
import unnamed.UserUtils
import unnamed.WebStateViewModel

class PDPAFragment : BaseViewModelFragment<WebStateViewModel>() {
    override fun titleText(): String = ResourceUtils.getString(R.string.title_user_consent)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        AnalyticsEvents.logPdpaEvent("Consent Shown", "")

        // Firebase comes from the app-wide context held by AppBaseActivity, not from the
        // fragment's own context.
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppBaseActivity.mContext)

        val bundle = Bundle()
        // The user level is sent as its string form, and event_screen is always Home.
        bundle.putString("user_type", UserUtils.getUserLevel().toString())
        bundle.putString("event_screen", "Home")

        mFirebaseAnalytics.logEvent("EN_profileconsent_shown", bundle)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Created lazily and scoped to this fragment.
     */
    override val viewModel: WebStateViewModel by viewModels()
}
