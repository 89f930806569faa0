package unnamed;

import android.content.Intent;
import android.view.View;

import com.dratatix.tv.lib.domain.HomePageInfo;
import com.gallelio.pad.ui.activity.DemandActivity;
import com.gallelio.pad.v2.presentation.home.HomeFragment;
import com.obmemex.media.data.tracking.client.viu.Dimension;

/**
 * A tap on the home page's top banner opens the banner's product page, referred from home, and
 * records the series and product it opened.
 */
public final class BannerClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final HomePageInfo.HomePageProgram.Banner banner;

    public BannerClickListener(HomeFragment fragment, HomePageInfo.HomePageProgram.Banner banner) {
        this.fragment = fragment;
        this.banner = banner;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(BaseApplication.instance, DemandActivity.class);
        intent.putExtra("product_id", banner.product_id);
        intent.putExtra("video_referrer", "\u4e3b\u9801");
        ResourceUtils.startActivity(intent);
        TrackingDimensions2.setDimensionString(Dimension.VIDEO_SERIES_NAME, banner.series_name);
        TrackingDimensions2.setDimension(Dimension.VIDEO_PRODUCT_ID, banner.product_id);
    }
}
