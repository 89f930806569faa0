package unnamed;

import android.view.View;

import com.dratatix.tv.lib.domain.HomePageInfo;
import com.gallelio.pad.R;
import com.gallelio.pad.ui.activity.HomeActivity;
import com.gallelio.pad.ui.activity.QRCodeActivity;
import com.gallelio.pad.ui.activity.TvLoginActivity;

import java.util.List;

public final class HomeActivityClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public HomeActivityClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        List<HomePageInfo.HomePageProgram.Grid> list = HomeActivity.recommendedGrids;
        HomeActivity homeActivity = this.activity;
        // With tvPairLinkOpened set, the user goes to the QR code screen with a fade; otherwise to
        // the TV login screen.
        if (BaseApplication.tvPairLinkOpened) {
            ResourceUtils.startActivity(QRCodeActivity.class);
            homeActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } else {
            ResourceUtils.startActivity(TvLoginActivity.class);
        }
        // Both flags are cleared after either branch. A second click therefore opens TV login
        // unless tvPairLinkOpened is set again.
        BaseApplication.tvPairLinkOpened = false;
        BaseApplication.tvPinFromPath = false;
    }
}
