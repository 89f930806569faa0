/*
 * Shows text upper-cased for the set locale without changing the stored text; focus changes do
 * nothing.
 */
package unnamed;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import java.util.Locale;

public final class AllCapsTransformation implements TransformationMethod {
        public Locale locale;

        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            // Converts through toString, so any spans in the source are dropped; a null source
            // stays null.
            return source != null ? source.toString().toUpperCase(locale) : null;
        }

        @Override
        public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
            /* No-op */
        }
    }
