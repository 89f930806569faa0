/*
 * Runnable that performs one of two refresh actions on its target, chosen by a type code fixed at
 * construction.
 */
package unnamed;

import android.view.View;

import com.gallelio.pad.v2.presentation.home.HomeFragment;

public final class FragmentRefreshRunnable implements Runnable {
	public final int type;
	public final Object target;

	public FragmentRefreshRunnable(Object target, int type) {
		this.type = type;
		this.target = target;
	}

	@Override // java.lang.Runnable
	public final void run() {
		int type = this.type;
		Object target = this.target;
		switch (type) {
			case 0:
				// Type 0 attaches compose views on every MicroDramaGridView child of the home
				// list, only when the list exists and the fragment is added.
				HomeFragment fragment = (HomeFragment) target;
				if (fragment.listView != null && fragment.isAdded()) {
					for (int n = 0; n < fragment.listView.getChildCount(); n++) {
						View child = fragment.listView.getChildAt(n);
						if (child instanceof MicroDramaGridView) {
							((MicroDramaGridView) child).attachComposeView();
						}
					}
					return;
				}
				return;
			// Every other type requires the target to be a HomeSections.Refresher; otherwise the
			// cast throws.
			default:
				((HomeSections.Refresher) target).refresh();
				return;
		}
	}
}
