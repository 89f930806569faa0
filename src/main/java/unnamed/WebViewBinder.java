/*
 * Kotlin callback that stores the WebView it receives in the holder fragment's webView field and
 * returns Unit. Any other argument type throws ClassCastException.
 */
package unnamed;

import android.webkit.WebView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WebViewBinder implements Function1 {
    public final BaseWebLoginFragment holder;

    public WebViewBinder(BaseWebLoginFragment holder) {
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object v) {
        WebView webView = (WebView) v;
        holder.webView = webView;
        return Unit.INSTANCE;
    }
}
