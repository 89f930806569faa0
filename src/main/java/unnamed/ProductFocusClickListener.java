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
            ProductFocusAdapter productFocusAdapter,
            FocusPageInfo.Data.Grid.ProductFocus productFocus2) {
        this.owner = productFocusAdapter;
        this.productFocus = productFocus2;
    }

    @Override
    public final void onClick(View view) {
        FocusPageInfo.Data.Grid.ProductFocus productFocus2 = this.productFocus;
        // The id string is converted with ValueUtils.toInt before it is compared with the
        // adapter's selected id.
        int focusId = ValueUtils.toInt(productFocus2.product_focus_id);
        ProductFocusAdapter productFocusAdapter = this.owner;
        // Tapping the focus that is already selected only shows the watch-now toast. No analytics
        // event is logged and no referrer is set.
        if (focusId == productFocusAdapter.selectedFocusId) {
            ResourceUtils.showToast(ResourceUtils.getString(R.string.watch_now));
            return;
        }
        AppBaseActivity currentActivity = AppBaseActivity.getCurrentActivity();
        // If the current activity is anything else, including null, the click does nothing.
        if (currentActivity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) currentActivity;
            baseActivity.dismissPanels();
            Integer num = VideoGtmHelper.getHeartbeatInterval();
            DiscoverTab discoverTab = DiscoverTab.FOCUS;
            VideoGTMBean bean = GtmBeanFactory.getBean(discoverTab.getSource());
            bean.setSeriesId(SafeStrings.toSafeString(productFocus2.series_id));
            String str = productFocus2.series_name;
            // A null series name, category name or cover URL becomes an empty string, so the bean
            // never receives null text.
            if (str == null) {
                str = "";
            }
            bean.setSeriesName(str);
            bean.setProductId(SafeStrings.toSafeString(productFocus2.product_id));
            bean.setEpisodeNo(SafeStrings.toSafeString(productFocus2.product_number));
            bean.setCategoryId(SafeStrings.toSafeString(productFocus2.category_id));
            String str2 = productFocus2.category_name;
            if (str2 == null) {
                str2 = "";
            }
            bean.setCategoryName(str2);
            String str3 = productFocus2.cover_image_url;
            if (str3 == null) {
                str3 = "";
            }
            bean.setEpisodeThumbnailUrl(str3);
            AnalyticsLogging.logAnalyticsEvent(
                    ViuFAEngagementEvent.vodThumbnailClick(discoverTab.getSource()));
            baseActivity.setReferrerToVod(productFocus2.product_focus_id);
        }
    }
}
