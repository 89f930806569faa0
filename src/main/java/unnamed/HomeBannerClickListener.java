package unnamed;

import android.content.Intent;
import android.view.View;

import com.dratatix.tv.lib.domain.HomePageInfo;
import com.gallelio.pad.ui.activity.DemandActivity;
import com.gallelio.pad.ui.activity.HomeActivity;

/**
 * A tap on the legacy home screen's banner (only a non-ad banner gets one) opens the banner's
 * product in the detail screen, as a product tile of the first row does.
 */
public final class HomeBannerClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final HomePageInfo.HomePageProgram.Banner banner;

    public HomeBannerClickListener(HomeActivity activity, HomePageInfo.HomePageProgram.Banner banner) {
        this.activity = activity;
        this.banner = banner;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, DemandActivity.class);
        intent.putExtra("product_id", banner.product_id);
        intent.putExtra("video_referrer", "\u4e3b\u9801");
        activity.startActivity(intent);
    }
}
