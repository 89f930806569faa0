/*
 * Adds one element to a collector container, and the constructor's kind picks the container type:
 * 0 appends to an ImmutableList.Builder, and any other kind appends a CharSequence to a
 * StringJoiner.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

import java.util.function.BiConsumer;

import org.jsoup.internal.StringUtil;

public final class CollectorAccumulator implements BiConsumer {
    public final int kind;

    public CollectorAccumulator(final int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(final Object container, final Object element) {
        // A container or element that does not match the type its kind expects fails with a
        // ClassCastException.
        switch (kind) {
            default: {
                ((StringUtil.StringJoiner) container).add((CharSequence) element);
                return;
            }
            case 0: {
                ((ImmutableList.Builder) container).add(element);
                return;
            }
        }
    }
}
