/*
 * Compose callback that re-runs BaseWebLoginFragment.loginContent with the captured source, label,
 * login state and enabled flag, plus the composer it is invoked with. Before each call the
 * changed-flags value is recomputed from the captured one with its lowest bit set.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableInvoker4 implements Function2 {
    public final int changedFlags;
    public final boolean enabled;
    public final String label;
    public final WebLoginViewModel.LoginState style;
    public final BaseWebLoginFragment target;
    public final WebViewModifierHolder source;

    public ComposableInvoker4(BaseWebLoginFragment target, WebViewModifierHolder source, String label, WebLoginViewModel.LoginState style, boolean enabled, int changedFlags) {
        this.target = target;
        this.source = source;
        this.label = label;
        this.style = style;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.a composer = (androidx.compose.runtime.a) obj;
        ((Integer) obj2).getClass();
        int flags = ComposeIntUtils.updateChangedFlags(this.changedFlags | 1);
        this.target.loginContent(this.source, this.label, this.style, this.enabled, composer, flags);
        return Unit.INSTANCE;
    }
}
