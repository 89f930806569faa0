/*
 * Hosts the main app flow by inflating main_nav_graph onto its nav controller when the base class
 * requests a graph.
 */
package com.gallelio.pad.v2.presentation

import com.gallelio.pad.R
import unnamed.NavigationBaseActivity

/**
 * 由DeeplinkActivity中转进入，加载主导航图。
 */
class RouterActivity : NavigationBaseActivity() {

    override fun setupNavGraph() {
        navController().apply {
            graph = navInflater.inflate(R.navigation.main_nav_graph)
        }
    }

}
