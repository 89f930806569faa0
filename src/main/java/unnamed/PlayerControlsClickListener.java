/*
 * Click handler for the overflow show and hide buttons. Each click resets the controller's hide
 * callbacks first, then starts the show or hide animator matching the clicked view's id.
 */
package unnamed;

import android.view.View;

import com.gallelio.pad.R;

public final class PlayerControlsClickListener implements View.OnClickListener {
    public final AnimatorHolder controller;

    public PlayerControlsClickListener(AnimatorHolder controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        AnimatorHolder controller = this.controller;
        // This reset runs on every click, including clicks on views whose id matches neither
        // button; for those it is the only effect.
        controller.resetHideCallbacks();
        if (view.getId() == R.id.exo_overflow_show) {
            controller.showAnimator.start();
        } else if (view.getId() == R.id.exo_overflow_hide) {
            controller.hideAnimator.start();
        }
    }
}
