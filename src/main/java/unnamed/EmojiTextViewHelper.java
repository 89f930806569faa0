/*
 * Controls emoji handling on a TextView by adding or removing an emoji InputFilter and by wrapping
 * or unwrapping its TransformationMethod. The outer object holds a guard that forwards each call
 * to the real implementation only when androidx.emoji2.text.d.c() returns true, and otherwise
 * returns its inputs unchanged. The implementation owns the enabled flag, the TextView and one
 * filter instance reused across calls. setEnabled rewrites both the transformation and the filter
 * array on the view.
 */
package unnamed;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

public final class EmojiTextViewHelper {
    public final TransformHelper helper;

    public EmojiTextViewHelper(TextView textView) {
        this.helper = new GuardedTransformHelper(textView);
    }

    /**
     * Every method here throws, since throw null raises NullPointerException. Behavior comes only
     * from the subclasses.
     */
    public static class TransformHelper {
        public InputFilter[] wrapFilters(InputFilter[] filters) {
            throw null;
        }

        public boolean isEnabled() {
            throw null;
        }

        public void updateTransformation(boolean update) {
            throw null;
        }

        public void setEnabled(boolean enabled) {
            throw null;
        }

        public TransformationMethod wrapTransformation(TransformationMethod transformationMethod) {
            throw null;
        }
    }

    public static final class GuardedTransformHelper extends TransformHelper {
        public final EnabledTransformHelper helperImpl;

        public GuardedTransformHelper(TextView textView) {
            this.helperImpl = new EnabledTransformHelper(textView);
        }

        @Override
        public final InputFilter[] wrapFilters(InputFilter[] filters) {
            if (androidx.emoji2.text.d.c()) {
                return this.helperImpl.wrapFilters(filters);
            }
            return filters;
        }

        @Override
        public final boolean isEnabled() {
            // isEnabled reads the implementation's flag whatever the guard returns, so it reflects
            // setEnabled from either branch.
            return this.helperImpl.isEnabled();
        }

        @Override
        public final void updateTransformation(boolean update) {
            if (androidx.emoji2.text.d.c()) {
                this.helperImpl.updateTransformation(update);
            }
        }

        @Override
        public final void setEnabled(boolean enabled) {
            if (androidx.emoji2.text.d.c()) {
                this.helperImpl.setEnabled(enabled);
            } else {
                // When the guard is false, only the flag is stored and the view is left alone. A
                // later call that passes the guard then sees the requested state.
                this.helperImpl.enabled = enabled;
            }
        }

        @Override
        public final TransformationMethod wrapTransformation(TransformationMethod transformationMethod) {
            if (androidx.emoji2.text.d.c()) {
                return this.helperImpl.wrapTransformation(transformationMethod);
            }
            return transformationMethod;
        }
    }

    public static final class EnabledTransformHelper extends TransformHelper {
        public final EmojiInputFilter emojiInputFilter;
        public boolean enabled;
        public final TextView textView;

        public EnabledTransformHelper(TextView textView) {
            this.textView = textView;
            // Starts enabled. The single EmojiInputFilter is built once so that wrapFilters can
            // find it by identity.
            this.enabled = true;
            this.emojiInputFilter = new EmojiInputFilter(textView);
        }

        @Override
        public final InputFilter[] wrapFilters(InputFilter[] filters) {
            // The disabled path strips every EmojiInputFilter by type, not identity. For example,
            // [A, Emoji, B] gives [A, B], and an array without one is returned as is.
            if (!this.enabled) {
                SparseArray sparseArray = new SparseArray(1);
                for (int i = 0; i < filters.length; i++) {
                    InputFilter inputFilter = filters[i];
                    if (inputFilter instanceof EmojiInputFilter) {
                        sparseArray.put(i, inputFilter);
                    }
                }
                if (sparseArray.size() == 0) {
                    return filters;
                }
                InputFilter[] remaining = new InputFilter[filters.length - sparseArray.size()];
                int length = filters.length;
                int i = 0;
                int out = 0;
                while (i < length) {
                    // A negative indexOfKey means index i was not recorded, so that filter is
                    // copied over in its original order.
                    if (sparseArray.indexOfKey(i) < 0) {
                        remaining[out] = filters[i];
                        out++;
                    }
                    i++;
                }
                return remaining;
            }
            // The enabled path appends this helper's own filter only once, so [A] becomes [A,
            // emoji]. If that exact instance is already present, the array is returned unchanged.
            // Another EmojiInputFilter instance does not count as a match.
            int length = filters.length;
            int i = 0;
            while (true) {
                EmojiInputFilter emojiInputFilter = this.emojiInputFilter;
                if (i >= length) {
                    InputFilter[] extended = new InputFilter[filters.length + 1];
                    System.arraycopy(filters, 0, extended, 0, length);
                    extended[length] = emojiInputFilter;
                    return extended;
                }
                if (filters[i] == emojiInputFilter) {
                    return filters;
                }
                i++;
            }
        }

        @Override
        public final boolean isEnabled() {
            return this.enabled;
        }

        @Override
        public final void updateTransformation(boolean update) {
            // false does nothing. true re-wraps the view's current transformation using the
            // current enabled flag.
            if (update) {
                TextView textView = this.textView;
                textView.setTransformationMethod(wrapTransformation(textView.getTransformationMethod()));
            }
        }

        @Override
        public final void setEnabled(boolean enabled) {
            this.enabled = enabled;
            TextView textView = this.textView;
            // The transformation is rewritten before the filters, and both read the flag set just
            // above.
            textView.setTransformationMethod(wrapTransformation(textView.getTransformationMethod()));
            textView.setFilters(wrapFilters(textView.getFilters()));
        }

        @Override
        public final TransformationMethod wrapTransformation(TransformationMethod transformationMethod) {
            // When enabled, an existing emoji wrapper is kept, which prevents double wrapping, and
            // a password transformation is returned untouched. Anything else, null included, is
            // wrapped.
            if (this.enabled) {
                if (transformationMethod instanceof EmojiTransformationMethod) {
                    return transformationMethod;
                }
                if (transformationMethod instanceof PasswordTransformationMethod) {
                    return transformationMethod;
                }
                return new EmojiTransformationMethod(transformationMethod);
            }
            // When disabled, an emoji wrapper is replaced by the method it wrapped, and any other
            // method passes through.
            if (transformationMethod instanceof EmojiTransformationMethod) {
                return ((EmojiTransformationMethod) transformationMethod).originalTransformationMethod;
            }
            return transformationMethod;
        }
    }
}
