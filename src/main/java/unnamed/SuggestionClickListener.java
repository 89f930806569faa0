package unnamed;

import android.content.Intent;
import android.view.View;

import com.dratatix.tv.lib.domain.DemandPageInfo;
import com.gallelio.pad.ui.activity.DemandActivity;

/**
 * A tap on a you-may-like title of the VOD page: its page opens, marked as coming from the
 * recommendations ("猜你喜歡"), which the page tracks once it has loaded.
 */
public final class SuggestionClickListener implements View.OnClickListener {
    public final DemandPageInfo.Data.DemandSuggestProduct product;

    public SuggestionClickListener(DemandPageInfo.Data.DemandSuggestProduct product) {
        this.product = product;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(BaseApplication.appContext, DemandActivity.class);
        intent.putExtra("product_id", ValueUtils.toInt(product.product_id));
        intent.putExtra("video_referrer", "猜你喜歡");
        intent.putExtra("ymal_referrer", "猜你喜歡");
        ResourceUtils.startActivity(intent);
    }
}
