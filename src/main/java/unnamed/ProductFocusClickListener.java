/*
 * Click handler for one product-focus item. If the item is already the owning adapter's
 * selectedFocusId, the click only shows a watch-now toast. Otherwise, when the current activity is
 * a BaseActivity, it dismisses that activity's panels and fills the analytics bean for the FOCUS
 * source with this item's fields. It then logs a thumbnail-click event and passes the focus id to
 * setReferrerToVod. If the current activity is not a BaseActivity, the click does nothing beyond
 * the selection check.
 */
package unnamed;

import android.view.View;

import com.dratatix.tv.lib.domain.FocusPageInfo;
import com.gallelio.pad.R;
import com.gallelio.tracking.analytics.ViuFAEngagementEvent;
import com.gallelio.tracking.bean.VideoGTMBean;

public final class ProductFocusClickListener implements View.OnClickListener {
    public final ProductFocusAdapter owner;
    public final FocusPageInfo.Data.Grid.ProductFocus productFocus;

    public ProductFocusClickListener(
            ProductFocusAdapter owner,
            FocusPageInfo.Data.Grid.ProductFocus productFocus) {
        this.owner = owner;
        this.productFocus = productFocus;
    }

    @Override
    public final void onClick(View view) {
        FocusPageInfo.Data.Grid.ProductFocus productFocus = this.productFocus;
        // The string id is converted to int so it can be compared with the adapter's
        // selectedFocusId.
        int focusId = ValueUtils.toInt(productFocus.product_focus_id);
        // Clicking the selected focus again stops after the toast, so no panel, analytics or
        // referrer step runs.
        if (focusId == this.owner.selectedFocusId) {
            ResourceUtils.showToast(ResourceUtils.getString(R.string.watch_now));
            return;
        }
        AppBaseActivity currentActivity = AppBaseActivity.getCurrentActivity();
        // Any other activity type, including a null current activity, skips all remaining work.
        if (currentActivity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) currentActivity;
            baseActivity.dismissPanels();
            Integer heartbeatInterval = VideoGtmHelper.getHeartbeatInterval();
            DiscoverTab discoverTab = DiscoverTab.FOCUS;
            VideoGTMBean bean = GtmBeanFactory.getBean(discoverTab.getSource());
            // Id and number fields go through SafeStrings.toSafeString, while the name and URL
            // fields below use an explicit empty-string fallback when they are null.
            bean.setSeriesId(SafeStrings.toSafeString(productFocus.series_id));
            String seriesName = productFocus.series_name;
            if (seriesName == null) {
                seriesName = "";
            }
            bean.setSeriesName(seriesName);
            bean.setProductId(SafeStrings.toSafeString(productFocus.product_id));
            bean.setEpisodeNo(SafeStrings.toSafeString(productFocus.product_number));
            bean.setCategoryId(SafeStrings.toSafeString(productFocus.category_id));
            String categoryName = productFocus.category_name;
            if (categoryName == null) {
                categoryName = "";
            }
            bean.setCategoryName(categoryName);
            String coverImageUrl = productFocus.cover_image_url;
            if (coverImageUrl == null) {
                coverImageUrl = "";
            }
            bean.setEpisodeThumbnailUrl(coverImageUrl);
            AnalyticsLogging.logAnalyticsEvent(
                    ViuFAEngagementEvent.vodThumbnailClick(discoverTab.getSource()));
            // Receives the raw product_focus_id string, not the int parsed above.
            baseActivity.setReferrerToVod(productFocus.product_focus_id);
        }
    }
}
