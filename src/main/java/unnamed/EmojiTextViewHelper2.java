/*
 * Wraps a TextView and forwards emoji filter and enable calls to the helper held inside an
 * EmojiViewSupport built for the same view. loadFromAttributes reads the enabled flag from the
 * view's XML attributes and applies it through setEnabled.
 */
package unnamed;

import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.TextView;

public final class EmojiTextViewHelper2 {
    public final EmojiViewSupport helper;
    public final TextView textView;

    public EmojiTextViewHelper2(TextView textView) {
        this.textView = textView;
        this.helper = new EmojiViewSupport(textView);
    }

    public final InputFilter[] filterInputFilters(InputFilter[] inputFilterArr) {
        return this.helper.helper.filterInputFilters(inputFilterArr);
    }

    public final boolean isFilterEnabled() {
        return this.helper.helper.isEnabled();
    }

    public final void loadFromAttributes(AttributeSet attributeSet, int i) {
        boolean z;
        // The default style resource is 0, so only the given style attribute i and the attribute
        // set supply values.
        TypedArray obtainStyledAttributes = this.textView.getContext().obtainStyledAttributes(attributeSet, StyleableAttrIds.attrsNine, i, 0);
        try {
            // Attribute index 14 of that styleable set is the enabled flag; when the XML does not
            // set it, the helper is enabled.
            if (obtainStyledAttributes.hasValue(14)) {
                z = obtainStyledAttributes.getBoolean(14, true);
            } else {
                z = true;
            }
        } finally {
            // The finally block hands the TypedArray back even if reading fails. setEnabled runs
            // only after that, and only if reading succeeded.
            obtainStyledAttributes.recycle();
        }
        setEnabled(z);
    }

    public final void setFilterEnabled(boolean z) {
        this.helper.helper.setFilterEnabled(z);
    }

    public final void setEnabled(boolean z) {
        this.helper.helper.setEnabled(z);
    }
}
