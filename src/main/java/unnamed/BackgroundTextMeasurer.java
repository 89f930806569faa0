/*
 * Measures a text paragraph inside a nested mutable snapshot, then applies that snapshot so state
 * written while measuring takes effect, all within a trace section. The style is first resolved
 * against the layout direction; if measuring throws, the snapshot is disposed without being
 * applied.
 */
package unnamed;


import androidx.compose.ui.unit.LayoutDirection;
import android.os.Trace;

import kotlin.Unit;

public final class BackgroundTextMeasurer implements Runnable {
    public final TextStyleConfig layoutState;
    /**
     * Holds the layout direction that is passed with the style to TextStyles.resolveDefaults.
     */
    public final LayoutDirection constraints;
    public final String text;
    public final DensityScope density;
    public final FontFamily.Resolver callback;

    public BackgroundTextMeasurer(TextStyleConfig cpState, LayoutDirection cpConstraints, String cpText, DensityScope cpDensity, FontFamily.Resolver cpCallback) {
        this.layoutState = cpState;
        this.constraints = cpConstraints;
        this.text = cpText;
        this.density = cpDensity;
        this.callback = cpCallback;
    }

    @Override
    public final void run() {
        TextStyleConfig article = this.layoutState;
        LayoutDirection items = this.constraints;
        String content = this.text;
        DensityScope consumer = this.density;
        FontFamily.Resolver measuredTextHandler = this.callback;

        Trace.beginSection("BackgroundTextMeasurement");
        try {
            Snapshot current = Snapshots.currentSnapshot();
            // Only a MutableSnapshot can nest a mutable one; a read-only or any other current
            // snapshot leads to the exception below.
            MutableSnapshot parent = current instanceof MutableSnapshot ? (MutableSnapshot) current : null;
            MutableSnapshot snapshot;
            if (parent == null || (snapshot = parent.takeNestedMutableSnapshot(null, null)) == null) {
                throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot");
            }
            try {
                // makeCurrent returns the snapshot that was current; the finally restores it even
                // on failure, so this thread never stays inside the nested one.
                Snapshot previous = snapshot.makeCurrent();
                try {
                    TextStyleConfig resolved = TextStyles.resolveDefaults(article, items);
                    EmptyList none = EmptyList.INSTANCE;
                    // Both list arguments are empty, and any result of measure is dropped.
                    new ParagraphMeasurer(content, resolved, none, none, measuredTextHandler, consumer).measure();
                    Unit result = Unit.INSTANCE;
                } finally {
                    Snapshot.restoreCurrent(previous);
                }
            } catch (Throwable t) {
                // Measuring failed: drop the snapshot without applying it
                snapshot.dispose();
                throw t;
            }
            try {
                // Reached only after measuring succeeded; check() throws if applying failed, and
                // the snapshot is disposed either way.
                snapshot.apply().check();
            } finally {
                snapshot.dispose();
            }
        } finally {
            Trace.endSection();
        }
    }
}
