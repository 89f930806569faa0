/*
 * Forwards every click to the static DevMenuMainFragment.c, passing the clicked view.
 */
package unnamed;

import android.view.View;

import com.amplifyframework.devmenu.DevMenuMainFragment;

public final class DevMenuClickListener implements View.OnClickListener {

	@Override
	public final void onClick(View view) {
		DevMenuMainFragment.c(view);
	}
}
