package unnamed;

import java.lang.ref.WeakReference;

/**
 * A presenter holds its page (the view) weakly between attach and detach, so a page that is gone
 * is never called; subclasses check isViewAttached before they reach it through viewRef.
 */
public abstract class BasePresenter {
    /** A WeakReference to the attached view, or null. */
    public WeakReference viewRef;
    /** The kind of presenter its subclass gives (every one passes 0). */
    public final int kind;

    public BasePresenter(int kind) {
        this.kind = kind;
    }

    public void attach(Object view) {
        viewRef = new WeakReference<>(view);
    }

    public void detach() {
        if (viewRef != null) {
            viewRef.clear();
        }
        viewRef = null;
    }

    public boolean isViewAttached() {
        return viewRef != null && viewRef.get() != null;
    }
}
