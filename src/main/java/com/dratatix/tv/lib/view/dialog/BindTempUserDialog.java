/*
 * Modal prompt that sends a temporary user either to create a new account or to bind an existing
 * one. Both choices open CommonNavGraphActivity on the nav graph named in the destination extra,
 * with ul_binding_account set, and then close the dialog. Only the create path also passes a login
 * referrer.
 */
package com.dratatix.tv.lib.view.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.dratatix.tv.lib.v2.presentation.CommonNavGraphActivity;
import com.gallelio.pad.R;

import unnamed.BaseApplication;
import unnamed.ResourceUtils;

public class BindTempUserDialog extends BaseDialog {

    public BindTempUserDialog() {
        // BaseApplication.activeFragment is read here, before initDialog uses it to build the
        // dialog window.
        context = BaseApplication.activeFragment;
        initDialog();
    }

    private void initDialog() {
        dialog = new Dialog(context, R.style.dialog);
        View view = View.inflate(BaseApplication.instance, R.layout.dialog_binding_temp_user, null);
        dialog.setContentView(view);
        // Not cancelable, so back presses and outside taps are ignored and only the buttons close
        // it.
        dialog.setCancelable(false);
        View btnCreate = view.findViewById(R.id.btn_create_new_account);
        btnCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BaseApplication.instance, CommonNavGraphActivity.class);
                intent.putExtra("destination_extra", "ul_nav_graph");
                // This referrer extra is what separates the create path from the bind path, which
                // sends the same intent without it.
                intent.putExtra("login_referrer", "ul_complete_register");
                intent.putExtra("ul_binding_account", true);
                ResourceUtils.startActivity(intent);
                closeDialog();
            }
        });

        View btnBind = view.findViewById(R.id.btn_bind_existing_account);
        btnBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
                Intent intent = new Intent(BaseApplication.instance, CommonNavGraphActivity.class);
                intent.putExtra("destination_extra", "ul_nav_graph");
                intent.putExtra("ul_binding_account", true);
                ResourceUtils.startActivity(intent);
                closeDialog();
            }
        });

        // The close icon dismisses the dialog without starting anything.
        View ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });
    }
}
