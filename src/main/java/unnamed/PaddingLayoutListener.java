/*
 * On each layout change of the view it listens to, the list's bottom padding is made to track the
 * input box height, and the list is scrolled by how far that view's top moved.
 */
package unnamed;

import android.view.View;

import zendesk.classic.messaging.ui.InputBox;

public final class PaddingLayoutListener implements View.OnLayoutChangeListener {
    public final InputBox inputBox;
    public final MessageListHolder owner;

    public PaddingLayoutListener(MessageListHolder owner, InputBox inputBox) {
        this.owner = owner;
        this.inputBox = inputBox;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, final int top, int right, int bottom, int oldLeft, final int oldTop, int oldRight, int oldBottom) {
        // Posting defers the work to a later pass of the list's message queue, after the current
        // layout has finished.
        this.owner.listView.post(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                MessageListHolder holder = PaddingLayoutListener.this.owner;
                int paddingLeft = holder.listView.getPaddingLeft();
                int paddingRight = holder.listView.getPaddingRight();
                int paddingTop = holder.listView.getPaddingTop();
                int height = PaddingLayoutListener.this.inputBox.getHeight();
                // This only acts when the height differs, so repeated layouts at the same height
                // neither reset the padding nor scroll. The scroll equals the listened view's top
                // movement: a top going from 900 to 800 scrolls the list by 100 pixels.
                if (height != holder.listView.getPaddingBottom()) {
                    holder.listView.setPadding(paddingLeft, paddingTop, paddingRight, height);
                    holder.listView.scrollBy(0, oldTop - top);
                }
            }
        });
    }
}
