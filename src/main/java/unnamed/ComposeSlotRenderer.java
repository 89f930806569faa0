/*
 * Composable lambda that reads the current string from valueState and renders it through
 * renderer.Content with a callback held by the composer, or skips rendering when the composer's y
 * check fails.
 */
package unnamed;


import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ComposeSlotRenderer implements ComposableContent {
    public final BaseWebViewFragment renderer;
    public final ReadableState valueState;

    public ComposeSlotRenderer(final BaseWebViewFragment renderer, final MutableState valueState) {
        this.renderer = renderer;
        this.valueState = valueState;
    }

    @Override
    public final Object invoke(final Object webViewModifierHolder, final Object composer, final Object changed) {
		final WebViewModifierHolder viewHolder = (WebViewModifierHolder) webViewModifierHolder;
		final androidx.compose.runtime.a composer2 = (androidx.compose.runtime.a) composer;
		final int changedInt = (Integer) changed;
		int state = changedInt;
		// When the 0x6 bits of changed are clear, 4 or 2 is ORed in depending on
		// composer2.o(viewHolder); for changed 0 and a true result, state becomes 4.
		if ((changedInt & 0x6) == 0x0) {
			int n;
			if (composer2.o(viewHolder)) {
				n = 4;
			} else {
				n = 2;
			}
			state = (changedInt | n);
		}
		// With state 4, state & 0x13 is 0, not 0x12, so the second argument is true.
		if (composer2.y(state & 0x1, (state & 0x13) != 0x12)) {
			final String value = (String) this.valueState.getValue();
			Object loadState;
			// A new ContentCallback(0) is made and passed to composer2.z only when E returns the
			// sentinel a_2.a; otherwise the returned value is reused.
			if ((loadState = composer2.E()) == androidx.compose.runtime.a.a_2.a) {
				loadState = new ContentCallback(0);
				composer2.z(loadState);
			}
			// Keeps the 0xE bits and sets 0x180, so state 4 becomes 0x184.
			this.renderer.Content(viewHolder, value, (Function1) loadState, composer2, (state & 0xE) | 0x180);
		} else {
			composer2.l();
		}
		return Unit.INSTANCE;
	}
}
