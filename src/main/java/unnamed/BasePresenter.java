package unnamed;

import java.lang.ref.WeakReference;

/**
 * A page's presenter: holds its view weakly between attach and detachView, so a late reply finds
 * no view rather than a closed page.
 */
public abstract class BasePresenter {
    public final int type;
    public WeakReference viewRef;

    public BasePresenter(int type) {
        this.type = type;
    }

    public void attach(Object view) {
        viewRef = new WeakReference<>(view);
    }

    public boolean isViewAttached() {
        return viewRef != null && viewRef.get() != null;
    }

    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }
}
