package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.gallelio.pad.R;

/**
 * Shows one child view per state: 0 and 1 show loading, 3 error, 4 empty and 5 content. Any other
 * value hides them all.
 */
public abstract class LoadingPageLayout extends FrameLayout {
    public View contentView;
    public final View emptyView;
    public final View errorView;
    public final View loadingView;
    public int state;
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
                // Checked again after the load, since a refresh may have started a newer task in
                // the meantime.
                if (this.loadId == LoadingPageLayout.this.loadId) {
                    // State and views change only in the posted runnable, not in this task.
                    ResourceUtils.post(new Runnable() {
                        @Override // java.lang.Runnable
                        public final void run() {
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
        View view = this.loadingView;
        if (view != null) {
            // -1 is MATCH_PARENT, so each state view fills the layout.
            addView(view, new FrameLayout.LayoutParams(-1, -1));
        }
        this.errorView = ResourceUtils.inflate(R.layout.loading_page_error);
        this.errorView.findViewById(R.id.page_bt).setOnClickListener(new ClickForwarder(this));
        addView(this.errorView, new FrameLayout.LayoutParams(-1, -1));
        this.emptyView = ResourceUtils.inflate(R.layout.loading_page_empty);
        View view2 = this.emptyView;
        if (view2 != null) {
            addView(view2, new FrameLayout.LayoutParams(-1, -1));
        }
        ResourceUtils.post(new RunnableDelegate(this));
    }

    public final synchronized void refreshState() {
        int i = this.state;
        // Error and empty states can be retried. They reset to 0 so that a new load starts below.
        if (i == 3 || i == 4) {
            this.state = 0;
        }
        // A load in flight (state 1) or shown content (state 5) starts nothing new.
        if (this.state == 0) {
            this.state = 1;
            // Raising the id makes every earlier LoadTask stale.
            this.loadId++;
            EventBus2.getDefault().post(new LoadTask(this.loadId));
        }
        ResourceUtils.post(new RunnableDelegate(this));
    }

    public final void updateViews() {
        View view = this.loadingView;
        if (view != null) {
            // 0 is VISIBLE and 4 is INVISIBLE, so hidden views keep their layout space.
            view.setVisibility(this.state == 1 || this.state == 0 ? 0 : 4);
        }
        View view2 = this.errorView;
        if (view2 != null) {
            view2.setVisibility(this.state == 3 ? 0 : 4);
        }
        View view3 = this.emptyView;
        if (view3 != null) {
            view3.setVisibility(this.state == 4 ? 0 : 4);
        }
        // The content view is built once, on first reaching state 5, and reused afterwards.
        if (this.state == 5 && this.contentView == null) {
            this.contentView = createContentView();
            addView(this.contentView, new FrameLayout.LayoutParams(-1, -1));
        }
        View view4 = this.contentView;
        if (view4 != null) {
            view4.setVisibility(this.state == 5 ? 0 : 4);
        }
    }
}
