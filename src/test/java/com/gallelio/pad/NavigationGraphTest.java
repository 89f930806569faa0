/*
 * Inflates the app's navigation XML with a NavInflater whose provider holds graph, activity and
 * fragment navigators. It checks the start destinations, the fragment class behind key ids, and
 * that nested graphs and dialogs are present. The FragmentActivity built in setUp supplies the
 * context and fragment manager the navigators need. fragmentClass assumes the id names a fragment
 * destination.
 */
package com.gallelio.pad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.ActivityNavigator;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphNavigator;
import androidx.navigation.NavInflater;
import androidx.navigation.NavigatorProvider;
import androidx.navigation.fragment.FragmentNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The navigation graphs RouterActivity, MainActivity and CommonNavGraphActivity load. */
@RunWith(RobolectricTestRunner.class)
public class NavigationGraphTest {
    private FragmentActivity activity;
    private NavInflater inflater;

    @Before
    public void setUp() {
        // setup() drives the activity to resumed, so its support fragment manager is usable by the
        // FragmentNavigator.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NavigatorProvider provider = new NavigatorProvider();
        // Inflation fails on a destination tag that has no registered navigator, so the graphs
        // under test can only use tags these three navigators handle.
        provider.addNavigator(new NavGraphNavigator(provider));
        provider.addNavigator(new ActivityNavigator(activity));
        // The container id is only required by the constructor; nothing is navigated, so no
        // fragment is ever placed there.
        provider.addNavigator(new FragmentNavigator(activity, activity.getSupportFragmentManager(), android.R.id.content));
        inflater = new NavInflater(activity, provider);
    }

    private static String fragmentClass(NavGraph graph, int id) {
        // findNode looks at this graph's own nodes and then its parents', never inside nested
        // graphs, which is why the home graph is fetched before looking up its fragment.
        NavDestination destination = graph.findNode(id);
        assertNotNull(destination);
        // The cast throws ClassCastException when the id names a nested graph or an activity
        // instead of a fragment.
        return ((FragmentNavigator.Destination) destination).getClassName();
    }

    @Test
    public void routerGraphStartsAtWelcomeWithItsDialogs() {
        NavGraph graph = inflater.inflate(R.navigation.main_nav_graph);
        assertEquals(R.id.welcomeFragment, graph.getStartDestinationId());
        assertEquals("com.gallelio.pad.v2.presentation.welcome.WelcomeFragmentTablet", fragmentClass(graph, R.id.welcomeFragment));
        assertEquals("com.gallelio.pad.v2.presentation.guide.GuideFragmentTablet", fragmentClass(graph, R.id.guideFragment));
        // Presence only: these may be dialog, fragment or nested-graph nodes, so no cast is made.
        for (int id : new int[]{R.id.maintenanceDialogFragment, R.id.noServiceDialogFragment, R.id.errorDialogFragment,
                R.id.offline_download_list_nav_graph, R.id.inbox_nav_graph}) {
            assertNotNull(graph.findNode(id));
        }
    }

    @Test
    public void tabGraphHoldsEveryBottomNavigationItem() {
        NavGraph graph = inflater.inflate(R.navigation.tab_nav_graph);
        assertEquals(R.id.home_nav_graph, graph.getStartDestinationId());
        // MainActivity adds the bottom navigation items with these graph ids
        for (int id : new int[]{R.id.home_nav_graph, R.id.short_nav_graph, R.id.live_nav_graph, R.id.profile_menu_nav_graph}) {
            // The instanceof check shows each tab id is a nested graph rather than a single
            // destination.
            assertTrue(graph.findNode(id) instanceof NavGraph);
        }
        // Its fragment is looked up through the nested graph, because findNode on the tab graph
        // would not search inside it.
        NavGraph home = (NavGraph) graph.findNode(R.id.home_nav_graph);
        assertEquals(R.id.homeFragment, home.getStartDestinationId());
        assertEquals("com.gallelio.pad.v2.presentation.home.HomeFragment", fragmentClass(home, R.id.homeFragment));
        assertNotNull(graph.findNode(R.id.setting_nav_graph));
    }

    @Test
    public void loginGraphIsFoundByName() {
        // CommonNavGraphActivity and ProfileFragment look the login graph up by name
        int graphId = activity.getResources().getIdentifier("ul_nav_graph", "navigation", activity.getPackageName());
        assertTrue(graphId != 0);
        NavGraph graph = inflater.inflate(graphId);
        // The graph's own id is a separate resource of type id with the same name, taken from the
        // root element's id in the XML.
        assertEquals(activity.getResources().getIdentifier("ul_nav_graph", "id", activity.getPackageName()), graph.getId());
        assertEquals("com.gallelio.pad.v2.presentation.ul.WebLoginFragment", fragmentClass(graph, graph.getStartDestinationId()));
    }
}
