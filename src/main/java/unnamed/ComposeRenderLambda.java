/*
 * Renders web login content as a three-argument composable callback. Each call casts its arguments
 * to a modifier holder, a composer and a change mask. It reads the current title, login state and
 * web view flag from the three state holders and passes them to the fragment's
 * showWebLoginContent. It always returns Unit.
 */
package unnamed;

import kotlin.Unit;

public final class ComposeRenderLambda implements TriFunction {
    public final BaseWebLoginFragment renderer;
    public final StateHolder titleText;
    public final StateHolder webViewLoginState;
    public final StateHolder shouldShowWebView;

    public ComposeRenderLambda(BaseWebLoginFragment renderer, MutableStateHolder titleText,
            MutableStateHolder webViewLoginState, MutableStateHolder shouldShowWebView) {
        this.renderer = renderer;
        this.titleText = titleText;
        this.webViewLoginState = webViewLoginState;
        this.shouldShowWebView = shouldShowWebView;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        WebViewModifierHolder webViewModifierHolder = (WebViewModifierHolder) o;
        androidx.compose.runtime.a composer = (androidx.compose.runtime.a) o1;
        int changed = (Integer) o2;
        // When bits 1 and 2 of the mask are both clear, 4 or 2 is set in their place, depending on
        // what the composer returns for the holder.
        if ((changed & 6) == 0) {
            changed |= composer.o(webViewModifierHolder) ? 4 : 2;
        }
        // runs the content unless nothing changed and the group may be skipped
        if (composer.y(changed & 1, (changed & 0x13) != 18)) {
            String title = (String) titleText.getValue();
            WebLogin.LoginState loginState = (WebLogin.LoginState) webViewLoginState.getValue();
            boolean showWebView = (Boolean) shouldShowWebView.getValue();
            // Only the mask bits kept by 0xe (bits 1 to 3) are passed on, so the lowest bit and
            // the higher bits read just above stay here.
            renderer.showWebLoginContent(webViewModifierHolder, title, loginState, showWebView, composer, changed & 0xe);
        } else {
            composer.l();
        }
        return Unit.INSTANCE;
    }
}
