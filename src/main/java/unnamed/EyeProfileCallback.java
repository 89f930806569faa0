package unnamed;

import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.content.Intent;
import android.os.Bundle;

import com.dratatix.tv.lib.eye.EyeManager;
import com.gallelio.pad.ui.activity.vip.ViuBundleTransferActivity;

/**
 * The operator account's answer: either a screen to sign in with (its result comes back as request
 * 1010) or the token itself. Anything else ends the bundle flow.
 */
public final class EyeProfileCallback implements AccountManagerCallback<Bundle> {
    public final ViuBundleTransferActivity activity;

    public EyeProfileCallback(ViuBundleTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run(AccountManagerFuture<Bundle> future) {
        try {
            Bundle result = future.getResult();
            Intent intent = result.getParcelable(AccountManager.KEY_INTENT);
            if (intent != null) {
                activity.startActivityForResult(intent, 1010);
                return;
            }
            String token = result.getString(AccountManager.KEY_AUTHTOKEN);
            if (token != null) {
                EyeManager.getInstance().onGotToken(token);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.clearSessionAndFinish();
    }
}
