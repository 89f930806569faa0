/*
 * Shows the host's popup window through anchorView at offset 0,0 and cancels any animation still
 * held in host.layoutState. Next, it either fades anchorView in from transparent or makes it
 * visible at full opacity straight away. The fade runs only when animate is set and the animation
 * target exists and has been laid out. The fade's listener makes the view visible when the
 * animation starts, and at the end it restores full opacity and clears the stored animation.
 */
package unnamed;

import android.view.View;

public final class PopupShowRunnable implements Runnable {

  public final PopupHost host;

  public PopupShowRunnable(PopupHost host) {
    this.host = host;
  }

  @Override
  public final void run() {
    PopupHost host = this.host;
    // 55 = Gravity.TOP | Gravity.FILL_HORIZONTAL
    host.popupWindow.showAtLocation(host.anchorView, 55, 0, 0);
    LayoutState state = host.layoutState;
    if (state != null) {
      state.cancel();
    }
    if (host.animate) {
      View view = host.animationTarget;
      if (view != null) {
        if (view.isLaidOut()) {
          View onScreen = host.anchorView;
          onScreen.setAlpha(0.0f);
          LayoutState animation = ViewAnimations.animate(host.anchorView);
          animation.animateTo(1.0f);
          // Keeping the animation in layoutState lets a later run cancel it before it starts a new
          // one.
          host.layoutState = animation;
          HttpStatusChecker listener = new HttpStatusChecker() {
            @Override
            public final void onAnimationEnd() {
              PopupHost host = PopupShowRunnable.this.host;
              host.anchorView.setAlpha(1.0f);
              host.layoutState.setListener(null);
              host.layoutState = null;
            }

            @Override
            public final void onAnimationStart() {
              PopupShowRunnable.this.host.anchorView.setVisibility(0);
            }
          };
          animation.setListener(listener);
          // Returning here skips the immediate-show path below, so the listener alone makes the
          // view visible.
          return;
        }
      }
    }

    host.anchorView.setAlpha(1.0f);
    host.anchorView.setVisibility(0);
  }
}
