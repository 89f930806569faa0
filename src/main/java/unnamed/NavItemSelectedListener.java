package unnamed;

import android.util.Log;
import android.view.MenuItem;

import com.google.android.material.navigation.NavigationBarView;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.gallelio.pad.R;

import kotlin.jvm.functions.Function1;

/**
 * One Object field serves three interfaces. buildKey casts it to Function1, construct casts it to
 * String, and item selection casts it to androidx.navigation.c. Only the interface whose cast fits
 * works; the others throw ClassCastException.
 */
public final class NavItemSelectedListener implements ObjectConstructor, NavigationBarView.OnItemSelectedListener, CacheKeyBuilder {
    public final Object navController;

    public NavItemSelectedListener(Object obj) {
        this.navController = obj;
    }

    @Override // unnamed.CacheKeyBuilder
    public String buildKey(DataSpec2 dataSpec) {
        return com.bitmovin.player.core.T.c.b((Function1) this.navController, dataSpec);
    }

    @Override // com.google.gson.internal.ObjectConstructor
    public Object construct() {
        return ConstructorConstructor.u((String) this.navController);
    }

    @Override // com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        androidx.navigation.c cVar = (androidx.navigation.c) this.navController;
        // These calls throw NullPointerException early when the controller, the item or the graph
        // lookups are null.
        cVar.getClass();
        menuItem.getClass();
        androidx.navigation.g gVarG = cVar.g();
        gVarG.getClass();
        androidx.navigation.i iVar = gVarG.i;
        iVar.getClass();
        int enterAnim;
        int exitAnim;
        int popEnterAnim;
        int popExitAnim;
        // If the lookup result for the item id is an a.a_2, the anim resource set is used;
        // otherwise the animator set is used.
        if (iVar.k(menuItem.getItemId(), iVar, null, false) instanceof androidx.navigation.a.a_2) {
            enterAnim = R.anim.nav_default_enter_anim;
            exitAnim = R.anim.nav_default_exit_anim;
            popEnterAnim = R.anim.nav_default_pop_enter_anim;
            popExitAnim = R.anim.nav_default_pop_exit_anim;
        } else {
            enterAnim = R.animator.nav_default_enter_anim;
            exitAnim = R.animator.nav_default_exit_anim;
            popEnterAnim = R.animator.nav_default_pop_enter_anim;
            popExitAnim = R.animator.nav_default_pop_exit_anim;
        }
        int popUpToId;
        boolean saveState;
        // 196608 is 0x30000. When the item order has none of those bits, navigation pops up to the
        // id read from the graph and saves state. Otherwise popUpToId is -1 and nothing is saved.
        // For example, order 0x10000 takes the second branch.
        if ((menuItem.getOrder() & 196608) == 0) {
            int ignored = androidx.navigation.i.u;
            popUpToId = androidx.navigation.i.a.a(cVar.i()).o;
            saveState = true;
        } else {
            popUpToId = -1;
            saveState = false;
        }
        androidx.navigation.l navOptions = new androidx.navigation.l(true, true, popUpToId, false, saveState, enterAnim, exitAnim, popEnterAnim, popExitAnim);
        // An id that cannot be found from the current destination throws IllegalArgumentException.
        // It is logged and the selection is reported as not handled.
        try {
            cVar.m(menuItem.getItemId(), null, navOptions);
            androidx.navigation.g gVarG2 = cVar.g();
            // True only if the destination after navigating matches the item id.
            return gVarG2 != null && NavDestinationMatcher.matches(menuItem.getItemId(), gVarG2);
        } catch (IllegalArgumentException e) {
            int ignored = androidx.navigation.g.q;
            Log.i("NavigationUI", StringBuilders.of("Ignoring onNavDestinationSelected for MenuItem ", androidx.navigation.g.a.a(cVar.a_4, menuItem.getItemId()), " as it cannot be found from the current destination ").append(cVar.g()).toString(), e);
            return false;
        }
    }
}
