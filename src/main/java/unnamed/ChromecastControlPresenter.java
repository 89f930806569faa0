package unnamed;

import android.os.Message;

import com.dratatix.tv.lib.domain.Ott;
import com.dratatix.tv.lib.function.bigscreen.ChromeCastUtils;
import com.dratatix.tv.lib.function.bigscreen.ChromecastHomeMiniController;
import com.dratatix.tv.lib.function.bigscreen.ChromecastViewUtils;
import com.dratatix.tv.lib.view.dialog.ViuDialog;
import com.gallelio.pad.R;

import java.util.List;

/**
 * Links cast callbacks to ad playback: the weak handler given to the ad manager sends its messages
 * back to handleMessage here. It is the page a ProductListHandler drives when the next episode is
 * cast from home: its address goes to the cast (after the ads), a lock to the unlock prompt.
 */
public final class ChromecastControlPresenter
        implements ChromecastViewUtils.ChromecastView, VideoPageView, MessageHandler {
    public final AppBaseActivity activity;
    public final ChromecastHomeMiniController miniController;
    public final MessageHandler.WeakMessageHandler handler;

    public ChromecastControlPresenter(AppBaseActivity activity, ChromecastHomeMiniController miniController) {
        this.handler = new WeakMessageHandler(this);
        this.activity = activity;
        this.miniController = miniController;
    }

    @Override
    public void appearChromecastController() {
    }

    @Override
    public void castByBegin(int position, boolean isAutoPlay) {
        // Always casts from the start, regardless of the given position
        ChromeCastUtils.cast(0, true, null);
    }

    public void checkChromecast() {
        DemandContentHolder contentHolder = DemandContentHolder.INSTANCE;
        // Reads the shared content holder when called, so the series, product and category passed
        // are those current at cast time; the product number is sent as text.
        ChromecastViewUtils.isChromecast(
                activity,
                contentHolder.productAllowChromeCast,
                0,
                true,
                this,
                contentHolder.seriesName,
                String.valueOf(contentHolder.playProductNum),
                contentHolder.categoryName,
                null);
    }

    /** The next episode could not be had: the mini controller goes. */
    @Override
    public void refreshPage() {
        miniController.hide();
    }

    @Override
    public void loadStaticAd() {
    }

    @Override
    public void unlockParentalLockSuccess(int reason) {
    }

    @Override
    public void bindTrackingBean() {
    }

    /**
     * Any message triggers the cast check, whatever it carries; this is how casting resumes after
     * ads started by loadVideoPath.
     */
    @Override
    public void handleMessage(Message message) {
        checkChromecast();
    }

    @Override
    public AppBaseActivity getPageContext() {
        return activity;
    }

    @Override
    public void loadVideoPath(String videoPath) {
        // Under a parental lock limit nothing happens at all: no ads, no cast check.
        if (ContentWindowState.INSTANCE.isParentalLockLimited()) {
            return;
        }

        DemandContentHolder contentHolder = DemandContentHolder.INSTANCE;
        // With ads queued, casting waits until the ad manager messages the handler; without ads
        // the cast check runs at once.
        if (ListUtils2.isNotEmpty(contentHolder.adList)) {
            AdInfoManager adManager = AdInfoManager.INSTANCE;
            DiscoverTab discoverTab = DiscoverTab.DEMAND;
            int pid = discoverTab.getSource();
            List<Ott.Ad> adList = contentHolder.adList;
            String instanceID = PartnerTrackingConfig.INSTANCE.instanceID;
            int productId = contentHolder.productId;
            adManager.setAd(pid, adList, 0L, handler, instanceID, productId);
        } else {
            checkChromecast();
        }
    }

    @Override
    public void showParentalLock() {
        // The confirm listener receives this presenter as its host.
        ViuDialog dialog =
                new ViuDialog.Builder(activity)
                        .setContent("\u5f53\u524d\u5267\u96c6\u9700\u8981\u89e3\u9501\uff0c\u8bf7\u53bb\u70b9\u64ad\u9875\u9762\u89e3\u9501")
                        .setConfirmButtonText(ResourceUtils.getString(R.string.common_confirm))
                        .setConfirmListener(new GoToDemandClickListener(this))
                        .build();

        dialog.showDialog();
    }
}
