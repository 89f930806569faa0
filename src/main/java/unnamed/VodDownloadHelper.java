/*
 * Decides what happens when a VOD download button is pressed. startDownload requires a logged-in
 * user, then runs eligibility checks in a fixed order. These cover a zero download allowance, a
 * not-yet-available flag, a full download count, premium-only content and a parental lock. The
 * first check that fails shows a dialog or toast, or opens an unlock page, and stops there. Only
 * when all checks pass and the download network is available does it start the button, prepare the
 * controller and queue the product. showUpgradeDialog is the shared dialog for the limit and
 * premium cases.
 */
package unnamed;

import com.dratatix.tv.lib.domain.download.Product_Info;
import com.dratatix.tv.lib.function.parentallock.ParentalLockVODHelper;
import com.dratatix.tv.lib.view.dialog.ViuDialog;
import com.dratatix.tv.lib.view.download.VodDownloadBtnView;
import com.gallelio.pad.R;

public final class VodDownloadHelper {
    public static void startDownload(AppBaseActivity context, DownloadController downloadController, int downLoadBtnTag, String notePremiumOnly, VodDownloadBtnView downloadBtn, int mPremiumType, Long mPremiumExpiryDate) {
        if (!BaseApplication.userLoggedIn) {
            // When not logged in, only the login screen opens, and none of the checks below run.
            LoginLauncher.openLogin(context, 1, "VOD_DOWNLOAD", null);
            return;
        }

        // The maximum allowed count comes from BaseApplication.adWidth. A value of 0 blocks all
        // downloads, and 999 turns off the count check.
        int maxDownloadNum = BaseApplication.adWidth;
        int currentDownloadNum = DownloadProductManager.INSTANCE.getCurrentCount();

        if (maxDownloadNum == 0) {
            // A tier level above 1 gets the premium-limit message; every other level gets the
            // zero-limit message.
            if (SubscriptionTier.getLevel() > 1) {
                showUpgradeDialog(context, ResourceUtils.getString(R.string.download_limit_for_premium), "VOD_DOWNLOAD_LIMIT");
            } else {
                showUpgradeDialog(context, ResourceUtils.getString(R.string.download_reached_0_limit), "VOD_DOWNLOAD_LIMIT");
            }
        } else if ((downLoadBtnTag & 2) == 2) {
            ResourceUtils.showToast(ResourceUtils.getString(R.string.video_is_not_available_download_later));
        } else if (currentDownloadNum >= maxDownloadNum && maxDownloadNum != 999) {
            showUpgradeDialog(context, ResourceUtils.getString(R.string.download_reached_limit), "VOD_DOWNLOAD_LIMIT");
        } else if ((downLoadBtnTag & 4) == 4 && PremiumBadge.requiresUpgrade(mPremiumType, mPremiumExpiryDate)) {
            showUpgradeDialog(context, notePremiumOnly, "VOD_DOWNLOAD_PREMIUM_CONTENT");
        } else if (((16 & downLoadBtnTag) == 16 || (downLoadBtnTag & 8) == 8)
                && FeatureGate.isLockExist() && !FeatureGate.isLockWindowOpen((downLoadBtnTag & 16) == 16)) {
            // The button is stored in the shared PreDownloadState singleton before navigation, so
            // code outside this method can reach it.
            PreDownloadState.INSTANCE.downloadBtn = downloadBtn;

            // A BaseActivity context uses the VOD unlock entry with argument 4; any other context
            // uses the home unlock entry.
            if (context instanceof BaseActivity)
                ParentalLockVODHelper.goToUnlockPageFromVODDownload((BaseActivity) context, 4, (downLoadBtnTag & 16) == 16);
            else
                ParentalLockVODHelper.goToUnlockPageFromHomeDownload((downLoadBtnTag & 16) == 16);
        } else {
            // Checked only after every eligibility test passes. On failure a toast is shown and
            // nothing is prepared or started.
            if (!DownloadSettings.getInstance().isDownloadNetworkAvailable()) {
                ResourceUtils.showToastById(R.string.download_notification_no_wifi_desc);
                return;
            }

            // prepare and update run on the controller, and the button's clickStart follows, all
            // before the product is queued.
            downloadController.prepare();
            downloadController.update();
            downloadBtn.clickStart();

            DownloadSettings.getInstance();
            Product_Info productInfo = downloadController.getProductInfo();
            // The product is queued only when it exists and StringUtils2.isEmpty reports a
            // non-empty id.
            if (productInfo != null && !StringUtils2.isEmpty(productInfo.get_id())) {
                ProductDownloadManager.INSTANCE.prepareDownload(productInfo);
            }
        }
    }

    /**
     * Builds a level-upgrade dialog with the given message. Confirm goes to UpgradeClickListener
     * with logPlace and the context, and cancel goes to DialogListener with the message and 1.
     */
    public static void showUpgradeDialog(AppBaseActivity context, String msg, String logPlace) {
        new ViuDialog.Builder(context)
                .setLevelUpgrade(true)
                .setContent(msg)
                .setCancelButtonText(ResourceUtils.getString(R.string.common_cancel))
                .setConfirmButtonText(ResourceUtils.getString(R.string.upgrade_now))
                .setCancelListener(new DialogListener(msg, 1))
                .setConfirmListener(new UpgradeClickListener(logPlace, context))
                .build()
                .showDialog();
    }
}
