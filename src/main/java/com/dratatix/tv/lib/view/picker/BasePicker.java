/*
 * Base for picker views: the constructor saves the context and then calls init with the item list,
 * so subclasses build their content while still being constructed.
 */
package com.dratatix.tv.lib.view.picker;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.List;

public abstract class BasePicker extends LinearLayout {

    protected Context mContext;

    public BasePicker(Context context, List<String> list) {
        super(context);
        mContext = context;
        init(list);
    }

    public abstract void init(List<String> list);

    public abstract String getValue();
}
