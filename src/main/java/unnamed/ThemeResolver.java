/*
 * Theme helpers for views. One logs an error when a context's theme lacks a required attribute.
 * The others resolve a colour or colour list from a theme attribute, and derive a disabled colour
 * either from the list's disabled state or by scaling the plain colour's alpha by the theme's
 * disabledAlpha. Lookups use a per-thread TypedValue and one static attribute array that every
 * resolve call overwrites just before reading it.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

public final class ThemeResolver {

    public static final ThreadLocal<TypedValue> TYPED_VALUE_CACHE;
    public static final int[] DISABLED_STATE_SET;

    public static final int[] FOCUSED_STATE_SET;
    public static final int[] PRESSED_STATE_SET;
    public static final int[] CHECKED_STATE_SET;
    public static final int[] EMPTY_STATE_SET;
    // Reused single-attribute array for theme lookups.
    public static final int[] TEMP_ATTR_ARRAY;

    static {
        TYPED_VALUE_CACHE = new ThreadLocal<>();
        // A negative entry in an Android state set means that state must be absent.
        DISABLED_STATE_SET = new int[]{-16842910};

        FOCUSED_STATE_SET = new int[]{16842908};
        PRESSED_STATE_SET = new int[]{16842919};
        CHECKED_STATE_SET = new int[]{16842912};
        EMPTY_STATE_SET = new int[0];
        TEMP_ATTR_ARRAY = new int[1];
    }

    public static void checkAppCompatTheme(View view, Context context) {
        TypedArray typedArray = context.obtainStyledAttributes(StyleableAttrIds.attrsTen);
        try {
            // A missing attribute only logs an error; nothing is thrown.
            if (!typedArray.hasValue(117)) {
                Log.e(
                        "ThemeUtils",
                        "View " + String.valueOf(view.getClass()) + " is an AppCompat widget that can only be used with a Theme.AppCompat theme (or descendant).");
            }
        } finally {
            // Recycling in finally returns the TypedArray even if hasValue throws.
            typedArray.recycle();
        }
    }

    public static int getDisabledColor(Context context, int attr) {
        ColorStateList resolveColorStateList = resolveColorStateList(context, attr);
        // A stateful list answers directly with its disabled-state colour, falling back to its
        // default colour when no entry matches.
        if (resolveColorStateList != null && resolveColorStateList.isStateful()) {
            return resolveColorStateList.getColorForState(
                    DISABLED_STATE_SET, resolveColorStateList.getDefaultColor());
        }
        ThreadLocal<TypedValue> threadLocal = TYPED_VALUE_CACHE;
        TypedValue typedValue = threadLocal.get();
        // One TypedValue per thread, created on first use and reused after that.
        if (typedValue == null) {
            typedValue = new TypedValue();
            threadLocal.set(typedValue);
        }
        context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, typedValue, true);
        float disabledAlpha = typedValue.getFloat();

        // On this path the attribute is resolved a second time, as a single colour.
        int resolveColor = resolveColor(context, attr);
        // Only the alpha is scaled. Example: alpha 255 with disabledAlpha 0.5 gives round(127.5) =
        // 128.
        return ColorHelper.withAlpha(resolveColor, Math.round(Color.alpha(resolveColor) * disabledAlpha));
    }

    public static int resolveColor(Context context, int attr) {
        int[] tempArray = TEMP_ATTR_ARRAY;
        tempArray[0] = attr;
        ThemedTypedArray attributes = ThemedTypedArray.obtain(context, null, tempArray);
        try {
            // Falls back to 0, fully transparent, when the attribute holds no colour.
            return attributes.typedArray.getColor(0, 0);
        } finally {
            attributes.recycle();
        }
    }

    public static ColorStateList resolveColorStateList(Context context, int attr) {
        int[] tempArray = TEMP_ATTR_ARRAY;
        tempArray[0] = attr;
        ThemedTypedArray attributes = ThemedTypedArray.obtain(context, null, tempArray);
        try {
            // getDisabledColor handles a null result from this method.
            return attributes.getColorStateList(0);
        } finally {
            attributes.recycle();
        }
    }
}
