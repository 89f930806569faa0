/*
 * Runs an action once, just before the next draw of a view, then unregisters itself.
 * addOnPreDrawOnce registers the listener for both pre-draw and attach-state events. If the view
 * is detached before drawing, the listener is removed and the action never runs. The cached
 * ViewTreeObserver is refreshed on attach, and removal falls back to the view's current observer
 * when the cached one is no longer alive.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class OnPreDrawOnceListener implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
    public final Runnable action;
    public ViewTreeObserver observer;
    public final View view;

    public OnPreDrawOnceListener(View view, Runnable action) {
        this.view = view;
        this.observer = view.getViewTreeObserver();
        this.action = action;
    }

    public static void addOnPreDrawOnce(View view, Runnable action) {
        if (view != null) {
            OnPreDrawOnceListener onPreDrawOnceListener = new OnPreDrawOnceListener(view, action);
            view.getViewTreeObserver().addOnPreDrawListener(onPreDrawOnceListener);
            view.addOnAttachStateChangeListener(onPreDrawOnceListener);
            return;
        }
        // The null check has to happen here because the constructor already calls a method on
        // view.
        throw new NullPointerException("view == null");
    }

    @Override
    public final boolean onPreDraw() {
        if (this.observer.isAlive()) {
            this.observer.removeOnPreDrawListener(this);
        } else {
            this.view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        this.view.removeOnAttachStateChangeListener(this);
        this.action.run();
        // Returning true lets the current draw proceed.
        return true;
    }

    @Override
    public final void onViewAttachedToWindow(View attachedView) {
        this.observer = attachedView.getViewTreeObserver();
    }

    @Override
    public final void onViewDetachedFromWindow(View detachedView) {
        if (this.observer.isAlive()) {
            this.observer.removeOnPreDrawListener(this);
        } else {
            this.view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        this.view.removeOnAttachStateChangeListener(this);
    }
}
