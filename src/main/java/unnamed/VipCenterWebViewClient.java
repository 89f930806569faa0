/*
 * Routes links clicked inside the VIP center web page. Recognised schemes and prefixes open native
 * screens, the dialer or an external viewer instead of loading in the WebView, and any other URL
 * is loaded in the same WebView. Each URL is first recorded in the activity's currentUrl. After a
 * page finishes loading, the history is cleared once if the activity has flagged a handled back
 * press, and SSL errors cancel the load.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dratatix.tv.lib.v2.presentation.CommonNavGraphActivity;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.gallelio.pad.ui.activity.UsageTermsActivity;
import com.gallelio.pad.ui.activity.vip.VipCenterActivity;
import com.gallelio.pad.ui.activity.vip.VipTransferActivity;

public final class VipCenterWebViewClient extends WebViewClient {
    
    public final VipCenterActivity activity;

    public VipCenterWebViewClient(VipCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // This is recorded before any checks, so links that are handled natively also update
        // currentUrl.
        activity.currentUrl = url;

        if (url.startsWith("switch://")) {
            UserUtils.logout();
            ClearCacheTask.clearCache();
            activity.finish();

            Intent intent = new Intent(BaseApplication.instance, CommonNavGraphActivity.class);
            intent.putExtra("destination_extra", "ul_nav_graph");
            ResourceUtils.startActivity(intent);
            return true;
        }

        if (url.startsWith("tel:")) {
            // ACTION_DIAL opens the dialer with the number filled in, without placing the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            ResourceUtils.startActivity(intent);
            return true;
        }

        if (url.startsWith("viu://tv_upsell")) {
            // Logged-in users go to the transfer screen with pay_type 7; everyone else goes to
            // ul_nav_graph with action 3. In both cases this screen closes and an Upgrade Now
            // click is tracked on the TV login screen.
            if (BaseApplication.userLoggedIn) {
                Intent intent = new Intent(BaseApplication.instance, VipTransferActivity.class);
                intent.putExtra("pay_type", 7);
                ResourceUtils.startActivity(intent);
            } else {
                Intent intent = new Intent(BaseApplication.instance, CommonNavGraphActivity.class);
                intent.putExtra("destination_extra", "ul_nav_graph");
                intent.putExtra("action", 3);
                ResourceUtils.startActivity(intent);
            }
            activity.finish();
            TrackingDimensions2.createEventFacade().event_buttonClick(Screen.TV_LOGIN, "Upgrade Now");
            return true;
        }

        if (url.startsWith("viu://open_faq_tv")) {
            HelpCenterLocales.showHelpCenterWithLabel(activity, "SmartTV Tips");
            return true;
        }

        // This is checked before the open_browser prefix, so any URL containing
        // action=viuexternal, whatever its scheme, is handed whole to an external viewer.
        if (url.contains("action=viuexternal")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            ResourceUtils.startActivity(intent);
            return true;
        }

        if (url.startsWith("viu://open_browser")) {
            String param = Uri.parse(url).getQueryParameter("url");
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(param));
            ResourceUtils.startActivity(intent);
            return true;
        }

        // The ais_tnc and viu_tnc links both open the usage terms with terms_type 6, while
        // ais_pics and viu_pic below both use terms_type 7.
        if (url.startsWith("viu://ais_tnc")) {
            Intent intent = new Intent(BaseApplication.instance, UsageTermsActivity.class);
            intent.putExtra("terms_type", 6);
            ResourceUtils.startActivity(intent);
            return true;
        }

        if (url.startsWith("viu://viu_tnc")) {
            Intent intent = new Intent(BaseApplication.instance, UsageTermsActivity.class);
            intent.putExtra("terms_type", 6);
            ResourceUtils.startActivity(intent);
            return true;
        }

        if (url.startsWith("viu://ais_pics")) {
            Intent intent = new Intent(BaseApplication.instance, UsageTermsActivity.class);
            intent.putExtra("terms_type", 7);
            ResourceUtils.startActivity(intent);
            return true;
        }

        if (url.startsWith("viu://viu_pic")) {
            Intent intent = new Intent(BaseApplication.instance, UsageTermsActivity.class);
            intent.putExtra("terms_type", 7);
            ResourceUtils.startActivity(intent);
            return true;
        }

        // Returning true reports the URL as handled here, because this line loads it into the same
        // WebView itself.
        webView.loadUrl(url);
        return true;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        url.contains(AppUrlHelper.getCurrentServer().getBaseUrl().concat("/main/app/viu/result"));

        // backPressHandled is reset right after the history is cleared, so the clear happens only
        // once per flagged back press.
        if (activity.backPressHandled) {
            activity.webView.clearHistory();
            activity.backPressHandled = false;
        }
    }

    @Override
    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Cancelling stops any page with a certificate error from loading, and no user prompt is
        // shown.
        sslErrorHandler.cancel();
    }
}
