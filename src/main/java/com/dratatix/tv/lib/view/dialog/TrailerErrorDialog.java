/*
 * Error-page dialog sized from the screen, with the reload action left to subclasses through
 * reLoad. Try again calls reLoad and then closes; the other button closes and finishes the
 * activity; back is swallowed and the dialog is non-cancelable. The constructor records screen
 * size into static fields that every instance shares. showDialog closes any earlier dialog held by
 * this instance before building a new one.
 */
package com.dratatix.tv.lib.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.gallelio.pad.R;

import unnamed.BaseApplication;
import unnamed.DefaultLocales;
import unnamed.ResourceUtils;

public abstract class TrailerErrorDialog {
    /**
     * Static, so each construction overwrites the size that every instance uses on its next
     * showDialog.
     */
    private static int screenWidth;
    private static int screenHeight;

    public TrailerErrorDialog() {
        int[] screenSize = BaseApplication.getScreenSize();
        // On pad the first element is the width; elsewhere the pair is swapped. Example: screen
        // size {1080, 2340} on a phone gives width 2340 and height 1080.
        if (BaseApplication.isPad()) {
            screenWidth  = screenSize[0];
            screenHeight = screenSize[1];
        } else {
            screenWidth  = screenSize[1];
            screenHeight = screenSize[0];
        }
    }

    private Dialog dialog;

    public void closeDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public abstract void reLoad();

    public void showDialog(Activity activity) {
        // Dismisses a dialog this instance already shows, so repeated calls leave only the newest
        // one on screen.
        closeDialog();

        DefaultLocales.updateLocale();
        dialog = new Dialog(activity, R.style.error_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View contentView = ResourceUtils.inflate(R.layout.dialog_error_page);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(screenWidth, screenHeight);
        contentView.setLayoutParams(params);
        dialog.setContentView(contentView, params);
        contentView.findViewById(R.id.ll_try_again).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reLoad();
                closeDialog();
            }
        });

        ((TextView)contentView.findViewById(R.id.tv_close)).setText("");
        contentView.findViewById(R.id.ll_download_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
                activity.finish();
            }
        });


        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // Consume the back key so the dialog cannot be left that way
        DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {

                    return true;
                }

                return false;
            }
        };
        dialog.setOnKeyListener(keylistener);
        dialog.setCancelable(false);
        dialog.show();
    }

}
