package unnamed

import androidx.navigation.NavController

/**
 * Base of an activity whose screen is one navigation graph: once the host has its controller,
 * the subclass sets the graph in setupNavGraph.
 */
abstract class NavigationBaseActivity : NavHostBaseActivity() {

    fun navController(): NavController = requireNavController()

    override fun setupNavigation() {
        setupNavGraph()
    }

    abstract fun setupNavGraph()
}
