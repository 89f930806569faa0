/*
 * Applies two parallel sets of transition names in one pass: for each index below count, views[i]
 * gets names[i] and targetViews[i] gets targetNames[i], both through ViewSupport.impl.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.WeakHashMap;

// Sets the transition names of the given views, pairwise by index.
public final class TransitionNameRestorer implements Runnable {
    public final int count;
    public final ArrayList views;
    public final ArrayList names;
    public final ArrayList targetViews;
    public final ArrayList targetNames;

    public TransitionNameRestorer(int count, ArrayList views, ArrayList names,
            ArrayList targetViews, ArrayList targetNames) {
        this.count = count;
        this.views = views;
        this.names = names;
        this.targetViews = targetViews;
        this.targetNames = targetNames;
    }

    @Override
    public void run() {
        // All four lists need at least count entries, else get throws IndexOutOfBoundsException
        // partway through; count 0 sets nothing. Elements must be View and String or the casts
        // fail.
        for (int i = 0; i < count; i++) {
            View view = (View) views.get(i);
            String name = (String) names.get(i);
            WeakHashMap<View, ViewAnimationHandle> viewAnimations = ViewSupport.viewAnimations;
            ViewSupport.impl.setTransitionName(view, name);

            View targetView = (View) targetViews.get(i);
            String targetName = (String) targetNames.get(i);
            ViewSupport.impl.setTransitionName(targetView, targetName);
        }
    }
}
