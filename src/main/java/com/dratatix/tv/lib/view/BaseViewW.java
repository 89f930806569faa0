/*
 * Abstract FrameLayout whose constructors each ask the subclass for its content view through
 * initView, add it as a child and force its width to match the parent. initView runs inside the
 * BaseViewW constructor, before the subclass's field initializers, so it cannot rely on subclass
 * fields.
 */
package com.dratatix.tv.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public abstract class BaseViewW extends FrameLayout {
    public BaseViewW(Context context) {
        super(context);
        init();
    }

    private void init() {
        View view = initView();
        addView(view);

        // The params read here are the ones addView attached. The width change takes effect at the
        // first layout pass because the child has not yet been measured.
        LayoutParams lp = (LayoutParams) view.getLayoutParams();
        lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
    }

    public BaseViewW(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseViewW(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    abstract public View initView();
}
