/*
 * Abstract app-update prompt that subclasses complete with callbacks for update and cancel.
 * showDialog builds either a forced layout with only an update button or a normal one that also
 * has cancel, then shows it through the base dialog. Labels come from the locale helper for the
 * current language id. Update notifies the subclass, optionally opens the store page for the
 * stored app id, and logs a tracking event; a forced dialog never closes itself, and back there
 * opens the exit confirmation.
 */
package com.dratatix.tv.lib.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.obmemex.media.data.tracking.client.viu.Screen;
import com.gallelio.pad.R;

import java.util.Locale;

import unnamed.AppSettings;
import unnamed.DefaultLocales;
import unnamed.ResourceUtils;
import unnamed.TrackingDimensions2;

public abstract class UpdateDialog extends BaseDialog {
    private String upgradeMessage;
    private String upgradeUrl;
    /**
     * Defaults to true, so with the two-argument constructor update always runs after
     * updateClicked. The three-argument form can turn that off.
     */
    private boolean triggerUpgrade = true;


    public UpdateDialog(String upgradeMessage, String upgradeUrl, boolean triggerUpgrade) {
        this.triggerUpgrade = triggerUpgrade;
        this.upgradeMessage = upgradeMessage;
        this.upgradeUrl = upgradeUrl;
    }

    public UpdateDialog(String upgradeMessage, String upgradeUrl) {
        this.upgradeMessage = upgradeMessage;
        this.upgradeUrl = upgradeUrl;
    }

    /**
     * Static reader of the flag; the update click uses it to decide whether update runs.
     */
    public static boolean shouldTriggerUpgrade(UpdateDialog dialog) {
        return dialog.triggerUpgrade;
    }

    abstract public void updateClicked(boolean isForce);

    abstract public void updateCancel();

    private void initDialog(Activity activity, boolean isForce) {

        dialog = new Dialog(activity, R.style.dialog);
        // dialog and context are assigned only here, so showDialog(activity, isForce) is the call
        // that builds them. The no-argument showDialog shows whatever was built before.
        context = activity;
        View contentView;
        if (isForce) {
            contentView = View.inflate(activity, R.layout.dialog_update_forced, null);
        } else {
            contentView = View.inflate(activity, R.layout.dialog_update_normal, null);
            TextView btnCancel = contentView.findViewById(R.id.btn_cancel);
            Locale locale = DefaultLocales.locale;
            btnCancel.setText(DefaultLocales.getLocalizedString(R.string.common_cancel, AppSettings.INSTANCE.currentLanguageId));
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateCancel();
                    closeDialog();
                    TrackingDimensions2.createEventFacade().pushCustomEventWithGlobalParams(Screen.HOME.getValue(),"User Action","skip_upgrade_button");
                }
            });
        }

        TextView tvUpdateTitle = contentView.findViewById(R.id.tv_update_title);
        Locale locale = DefaultLocales.locale;
        tvUpdateTitle.setText(DefaultLocales.getLocalizedString(R.string.common_alert, AppSettings.INSTANCE.currentLanguageId));

        TextView tvUpdateNotice = contentView.findViewById(R.id.tv_update_notice);
        tvUpdateNotice.setText(upgradeMessage);

        TextView btnUpdate = contentView.findViewById(R.id.btn_ok);

        btnUpdate.setText(DefaultLocales.getLocalizedString(R.string.update, AppSettings.INSTANCE.currentLanguageId));
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A forced dialog stays open after update. A normal one closes before the subclass
                // is told.
                if (!isForce) {
                    closeDialog();
                }
                updateClicked(isForce);

                if (shouldTriggerUpgrade(UpdateDialog.this)) {
                    update();

                }

                TrackingDimensions2.createEventFacade().pushCustomEventWithGlobalParams(Screen.HOME.getValue(), "User Action", "upgrade_now_button");
            }
        });

        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);

        DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {
                    // Forced: back leaves the prompt up and asks to exit the app. Normal: back
                    // acts like cancel, calling updateCancel and closing, but without the skip
                    // tracking event that the cancel button sends.
                    if (isForce) {
                        ExitConfirmDialog.show(activity);
                    } else {
                        updateCancel();
                        closeDialog();
                    }

                    return true;
                }

                return false;
            }
        };
        dialog.setOnKeyListener(keylistener);
        dialog.setCancelable(false);
    }

    @Override
    public void closeDialog() {
        super.closeDialog();
    }

    public void showDialog(Activity activity, boolean isForce) {
        initDialog(activity, isForce);
        super.showDialog();
    }

    public void update() {

        // Holds the app id, which is appended as the id query parameter of the store address.
        String upgradeUrl = this.upgradeUrl;

        // Tries the market scheme first. If that start throws ActivityNotFoundException, the same
        // id is opened as a web store page. Any other exception from the first start is swallowed,
        // but one thrown by the fallback start is not caught here.
        try {
            ResourceUtils.startActivity(
                    new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + upgradeUrl)));

        } catch (ActivityNotFoundException e) {
            ResourceUtils.startActivity(
                    new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + upgradeUrl)));

        } catch (Exception e) {
        }
    }

    @Override
    public void showDialog() {
        super.showDialog();
    }
}
