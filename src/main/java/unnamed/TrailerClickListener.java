/*
 * Opens TrailerActivity on each tap unless a Chromecast session is casting, in which case the tap
 * does nothing.
 */
package unnamed;

import android.view.View;

import com.dratatix.tv.lib.activity.TrailerActivity;
import com.dratatix.tv.lib.domain.HomePageInfo;
import com.dratatix.tv.lib.function.bigscreen.ChromeCastUtils;
import com.gallelio.pad.ui.activity.HomeActivity;

import java.util.List;

public final class TrailerClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        List<HomePageInfo.HomePageProgram.Grid> list = HomeActivity.recommendedGrids;
        // Casting is checked at click time, so the same button opens the trailer again once
        // casting stops.
        if (!ChromeCastUtils.isCasting()) {
            ResourceUtils.startActivity(TrailerActivity.class);
        }
    }
}
