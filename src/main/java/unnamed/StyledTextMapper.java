/*
 * Rebuilds a composed text's items with a style merged from one span source. Up to four
 * PlaybackInfo values are read from the SpanInfo: the first always, and the second, third and
 * fourth only when bits 0x1, 0x2 and 0x4 of flagsSource's int state are set. They are merged left
 * to right, a null on the left skips that merge, and a null on the right is still passed to merge.
 * Each item of the holder's params then goes through a ConditionalKeyReplacer that carries the
 * merged value, and the rebuilt params are stored in composeHolder.result.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StyledTextMapper implements Function1 {
    public final FlagsSource flagsSource;
    public final ComposeParams.Item spanHolder;

    public StyledTextMapper(final StyleOwner styleOwner, final ComposeParams.Item item, final FlagsSource flagsSource) {
        this.spanHolder = item;
        this.flagsSource = flagsSource;
    }

    @Override
    public final Object invoke(final Object o) {
        final ActionCallbacks flagHolder = flagsSource.state;
        final ComposeHolder composeHolder = (ComposeHolder) o;
        final ComposeParams.Item spanHolder = this.spanHolder;
        final SpanSource spanSource = (SpanSource) spanHolder.value;
        // getSpanInfo is called again for each optional level below, so each level reads the span
        // source as it is at that moment.
        final SpanInfo spanInfo = spanSource.getSpanInfo();
        PlaybackInfo playbackInfo = null;
        PlaybackInfo first;
        if (spanInfo != null) {
            first = spanInfo.first;
        } else {
            first = null;
        }
        PlaybackInfo second = null;
        SpanInfo spanInfo2 = null;
        Label_0078:
        {
            if ((((IntState) flagHolder).getIntValue() & 0x1) != 0x0) {
                spanInfo2 = spanSource.getSpanInfo();
                if (spanInfo2 != null) {
                    second = spanInfo2.second;
                    break Label_0078;
                }
                break Label_0078;
            }
            second = null;
        }
        // From here the variable holds the running merge. For flags 0b101 the result is
        // first.merge(null).merge(null).merge(fourth).
        if (first != null) {
            second = first.merge(second);
        }
        PlaybackInfo third = null;
        SpanInfo spanInfo3 = null;
        Label_0120:
        {
            if ((((IntState) flagHolder).getIntValue() & 0x2) != 0x0) {
                spanInfo3 = spanSource.getSpanInfo();
                if (spanInfo3 != null) {
                    third = spanInfo3.third;
                    break Label_0120;
                }
                break Label_0120;
            }
            third = null;
        }
        if (second != null) {
            third = second.merge(third);
        }
        // A clear 0x4 bit leaves playbackInfo null, so the last merge gets null or the result
        // stays the previous level.
        if ((((IntState) flagHolder).getIntValue() & 0x4) == 0x0) {
            playbackInfo = null;
        } else {
            final SpanInfo spanInfo4 = spanSource.getSpanInfo();
            if (spanInfo4 != null) {
                playbackInfo = spanInfo4.fourth;
            }
        }
        PlaybackInfo fourth;
        if (third != null) {
            fourth = third.merge(playbackInfo);
        } else {
            fourth = playbackInfo;
        }
        final ChangeTracker tracker = new ChangeTracker();
        final ComposeParams params = composeHolder.params;

        final ConditionalKeyReplacer replacer = new ConditionalKeyReplacer(tracker, spanHolder, fourth);
        final ComposeParams.Builder builder = new ComposeParams.Builder(params);
        final ArrayList items = builder.items;
        final int size = items.size();
        // Each slot is replaced in place with an item built from the replacer's value, tag, start
        // and end, so the number and order of items stay the same.
        for (int index = 0; index < size; index++) {
            final ComposeParams.Item mapped = (ComposeParams.Item) replacer.invoke(((ComposeParams.Builder.MutableItem) items.get(index)).toItem(Integer.MIN_VALUE));
            final Object value = mapped.value;
            final int start = mapped.start;
            final int end = mapped.end;
            final String tag = mapped.tag;
            items.set(index, new ComposeParams.Builder.MutableItem<>(value, tag, start, end));
        }
        // The result is stored on the holder, and Unit is returned to satisfy Function1.
        composeHolder.result = builder.build();
        return Unit.INSTANCE;
    }
}
