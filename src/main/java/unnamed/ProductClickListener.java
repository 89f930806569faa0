/*
 * Click listener with two behaviours, chosen by the constructor that built it. The product form
 * records the chosen product and its language and then logs the user out. The dialog form forwards
 * the click to the redeem exit dialog's leave handler. The type field is fixed at construction and
 * selects the branch in onClick.
 */
package unnamed;

import android.view.View;

import com.dratatix.tv.lib.domain.ProductIdListInfo;
import com.dratatix.tv.lib.function.adstatic.AdFrame;
import com.dratatix.tv.lib.v2.presentation.micro_drama.deeplink.MicroDramaVodDeeplinkActivity;
import com.dratatix.tv.lib.view.dialog.VipPrompt.RedeemExitConfirmDialog;

public final class ProductClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ProductClickListener(ProductIdListInfo.ProductIdList.ProductInfo product, MicroDramaVodDeeplinkActivity activity) {
        type = 0;
        this.target = product;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                {
                    ProductIdListInfo.ProductIdList.ProductInfo product = (ProductIdListInfo.ProductIdList.ProductInfo) target;
                    int stability = MicroDramaVodDeeplinkActivity.NONE;
                    // Source 402 is recorded before the notification info is read, and each reset
                    // below runs before AppUrlHelper.logout.
                    AnalyticsReporter.setSource(402);
                    int product_id = product.product_id;
                    NotificationInfo notificationInfo = AnalyticsReporter.notificationInfo;
                    // The notification info may be absent; when it is present, its pid is
                    // overwritten with the product id as text, so 57 becomes "57".
                    if (notificationInfo != null) {
                        notificationInfo.pid = String.valueOf(product_id);
                    }
                    int language_flag_id = product.language_flag_id;
                    // The language choice is keyed by country, so a country code of TH is stored
                    // under language_last_time_choiceTH.
                    PreferenceStore.putInt("language_last_time_choice" + AppSettings.INSTANCE.countryCode, language_flag_id);
                    // The broadcast success flag is cleared and the ad frame and locales are reset
                    // before logout, in this order.
                    PreferenceStore.putBoolean("sp_is_broadcast_success", false);
                    AdFrame.clear();
                    DefaultLocales.reset();
                    AppUrlHelper.logout();
                    return;
                }
            default:
                ((RedeemExitConfirmDialog) target).onLeaveBtnPress();
                return;
        }
    }

    public ProductClickListener(RedeemExitConfirmDialog dialog) {
        type = 1;
        this.target = dialog;
    }
}
