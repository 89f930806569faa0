/*
 * Frame layout that shows one of several stacked views according to an integer state: the loading
 * view for 0 and 1, the error view for 3, the empty view for 4, and a content view built on demand
 * for 5. refreshState turns a finished error or empty state back into loading, increments loadId
 * and posts a LoadTask to the event bus. The task asks the subclass for a ResultStatus and posts a
 * runnable that stores the new state and calls updateViews to switch visibility. Subclasses supply
 * createStateSource and createContentView.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.gallelio.pad.R;

public abstract class LoadingPageLayout extends FrameLayout {
    public View contentView;
    public final View emptyView;
    public final View errorView;
    public final View loadingView;
    /**
     * Only 0, 1, 3, 4 and 5 make a view visible; 2 or any other value leaves every view hidden.
     */
    public int state;
    /**
     * Incremented on each refresh that starts a load; each LoadTask keeps the value it was created
     * with.
     */
    public long loadId = 0;

    public abstract View createContentView();

    public abstract ResultStatus createStateSource();

    public final class LoadTask implements Runnable {
        public final long loadId;

        public LoadTask(long loadId) {
            this.loadId = loadId;
        }

        @Override // java.lang.Runnable
        public final void run() {
            // A newer refresh makes this task stale; skip it then.
            if (this.loadId == LoadingPageLayout.this.loadId) {
                final ResultStatus createStateSource = LoadingPageLayout.this.createStateSource();
                // Checked again after createStateSource returns, because a refresh during that
                // call makes its result stale.
                if (this.loadId == LoadingPageLayout.this.loadId) {
                    ResourceUtils.post(new Runnable() {
                        @Override // java.lang.Runnable
                        public final void run() {
                            // The state is written inside the posted runnable, just before
                            // updateViews reads it.
                            LoadingPageLayout.this.state = createStateSource.getValue();
                            LoadingPageLayout.this.updateViews();
                        }
                    });
                }
            }
        }
    }

    public LoadingPageLayout(Context context) {
        super(context);
        setBackgroundColor(ResourceUtils.getColor(R.color.bg_page));
        this.state = 0;
        this.loadingView = ResourceUtils.inflate(R.layout.loading_page_loading);
        if (this.loadingView != null) {
            // Each state view fills the layout.
            addView(this.loadingView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        this.errorView = ResourceUtils.inflate(R.layout.loading_page_error);
        // The page_bt button in the error view gets a ClickForwarder bound to this layout.
        this.errorView.findViewById(R.id.page_bt).setOnClickListener(new ClickForwarder(this));
        addView(this.errorView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.emptyView = ResourceUtils.inflate(R.layout.loading_page_empty);
        if (this.emptyView != null) {
            addView(this.emptyView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        ResourceUtils.post(new RunnableDelegate(this));
    }

    public final synchronized void refreshState() {
        int i = this.state;
        // Error (3) and empty (4) reset to 0 so that a new load starts below, while loading (1)
        // and content (5) start none. For example, with state 3 and loadId 7, the state becomes 0
        // and then 1, loadId becomes 8, and LoadTask(8) is posted, so any task still holding 7
        // does nothing.
        if (i == 3 || i == 4) {
            this.state = 0;
        }
        if (this.state == 0) {
            this.state = 1;
            this.loadId++;
            EventBus2.getDefault().post(new LoadTask(this.loadId));
        }
        // Posted on every call, whether or not a load was started.
        ResourceUtils.post(new RunnableDelegate(this));
    }

    public final void updateViews() {
        if (this.loadingView != null) {
            // INVISIBLE, not GONE, so hidden views keep their layout space.
            this.loadingView.setVisibility(this.state == 1 || this.state == 0 ? View.VISIBLE : View.INVISIBLE);
        }
        if (this.errorView != null) {
            this.errorView.setVisibility(this.state == 3 ? View.VISIBLE : View.INVISIBLE);
        }
        if (this.emptyView != null) {
            this.emptyView.setVisibility(this.state == 4 ? View.VISIBLE : View.INVISIBLE);
        }
        // The content view is created only the first time state 5 is reached, and later calls
        // reuse it.
        if (this.state == 5 && this.contentView == null) {
            this.contentView = createContentView();
            addView(this.contentView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (this.contentView != null) {
            this.contentView.setVisibility(this.state == 5 ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
