/*
 * Picks a navigation graph from the "destination_extra" string in the launching intent and
 * installs it on the base activity's nav controller. It closes the activity when the extra is
 * missing or unknown. The inbox graph starts with no arguments, while the others receive the
 * intent extras as start arguments. The ul graph is looked up by name at runtime, so a build
 * without that resource finishes instead of failing to inflate.
 */
package com.dratatix.tv.lib.v2.presentation

import com.gallelio.pad.R
import unnamed.NavHostBaseActivity

class CommonNavGraphActivity: NavHostBaseActivity() {
    override fun setupNavigation() {
        // Canceled is set first, so every finish below reports cancellation to the caller, as does
        // any exit that no later setResult overrides.
        setResult(RESULT_CANCELED)
        val destination = intent.getStringExtra("destination_extra")

        if (destination != null) {
            when (destination) {
                "inbox_nav_graph" -> {
                    val inflater = navController.navInflater
                    val graph = inflater.inflate(R.navigation.inbox_nav_graph)

                    navController.setGraph(graph, null)
                }
                "ul_nav_graph" -> {
                    // getIdentifier returns 0 when no navigation resource with this name exists in
                    // the package, which the check below relies on.
                    val destinationGraphId = resources.getIdentifier(
                        "ul_nav_graph",
                        "navigation",
                        packageName
                    )
                    if (destinationGraphId != 0) {
                        val inflater = navController.navInflater
                        val graph = inflater.inflate(destinationGraphId)

                        val argsFromActivity = intent.extras

                        navController.setGraph(graph, argsFromActivity)
                    } else {
                        finish()
                    }
                }
                "pdpa_nav_graph" -> {
                    val inflater = navController.navInflater
                    val graph = inflater.inflate(R.navigation.pdpa_nav_graph)

                    // intent.extras can be null, and then the graph simply starts with no
                    // arguments; the same holds for the branches below.
                    val argsFromActivity = intent.extras

                    navController.setGraph(graph, argsFromActivity)
                }
                "micro_drama_show_all_graph" -> {
                    val inflater = navController.navInflater
                    val graph = inflater.inflate(R.navigation.md_show_all_graph)

                    val argsFromActivity = intent.extras

                    navController.setGraph(graph, argsFromActivity)
                }
                "micro_drama_vod_graph" -> {
                    val inflater = navController.navInflater
                    val graph = inflater.inflate(R.navigation.md_vod_graph)

                    val argsFromActivity = intent.extras

                    navController.setGraph(graph, argsFromActivity)
                }
                else -> finish()
            }
        } else {
            finish()
        }
    }
}
