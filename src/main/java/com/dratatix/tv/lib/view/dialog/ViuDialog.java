/*
 * Builds the app's standard modal dialog from a title, content, an optional icon and up to two
 * buttons, choosing one of three layouts by style. Callers set fields on Builder, call build to
 * inflate and bind the view, and then call showDialog, which comes from BaseDialog along with
 * closeDialog. Each title, content or button whose value is empty is hidden, so one layout serves
 * both one- and two-button prompts. Each button click runs the caller's listener first and then
 * closes the dialog.
 */
package com.dratatix.tv.lib.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallelio.pad.R;

import unnamed.StringUtils2;

public class ViuDialog extends BaseDialog {

    public final static int STYLE_NORMAL = 1;
    public final static int STYLE_PORTRAIT = 2;
    public final static int STYLE_PORTRAIT_ICON = 3;

    /**
     * Private so that instances come only from Builder.build, which fills the context and dialog
     * fields inherited from BaseDialog.
     */
    private ViuDialog() {}

    public static class Builder {
        private Activity context;
        private String title;
        private String content;
        private String confirmButtonText;
        private String cancelButtonText;
        private View.OnClickListener confirmListener;
        private View.OnClickListener cancelListener;
        /**
         * -1 means no icon, and any other value is used as a drawable resource id.
         */
        private int icon = -1;
        /**
         * When true, the confirm button gets the gradient upgrade background, and the cancel
         * button is unchanged.
         */
        private boolean levelUpgrade = false;
        /**
         * STYLE_PORTRAIT and STYLE_PORTRAIT_ICON pick portrait layouts, and STYLE_NORMAL or any
         * other value falls back to the normal layout.
         */
        private int style = STYLE_NORMAL;

        /**
         * The activity both owns the dialog and serves as the context for inflating its layout.
         */
        public Builder(Activity activity) {
            context = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setConfirmButtonText(String confirmButtonText) {
            this.confirmButtonText = confirmButtonText;
            return this;
        }

        public Builder setCancelButtonText(String cancelButtonText) {
            this.cancelButtonText = cancelButtonText;
            return this;
        }

        public Builder setConfirmListener(View.OnClickListener listener) {
            this.confirmListener = listener;
            return this;
        }

        public Builder setCancelListener(View.OnClickListener listener) {
            this.cancelListener = listener;
            return this;
        }

        public Builder setIcon(int res) {
            this.icon = res;
            return this;
        }

        public Builder setLevelUpgrade(boolean upgrade) {
            this.levelUpgrade = upgrade;
            return this;
        }

        public Builder setStyle(int style) {
            this.style = style;
            return this;
        }

        public ViuDialog build() {
            // Each call makes a new dialog and view, so one Builder can build several dialogs, and
            // they all share this Builder's listener fields.
            ViuDialog dialog = new ViuDialog();
            dialog.context = context;
            dialog.dialog = new Dialog(context, R.style.SynPstDialog);
            // Not cancelable, so back and outside touches do not close it and only the two buttons
            // do.
            dialog.dialog.setCancelable(false);

            View view;
            // For example, setStyle(3) inflates dialog_viu_portrait_icon, while setStyle(7) falls
            // through to dialog_viu.
            if (style == STYLE_PORTRAIT) {
                view = View.inflate(context, R.layout.dialog_viu_portrait, null);
            } else if (style == STYLE_PORTRAIT_ICON) {
                view = View.inflate(context, R.layout.dialog_viu_portrait_icon, null);
            } else {
                view = View.inflate(context, R.layout.dialog_viu, null);
            }
            dialog.dialog.setContentView(view);

            ImageView iconView = view.findViewById(R.id.iv_icon);
            TextView titleView = view.findViewById(R.id.tv_title);
            TextView contentView = view.findViewById(R.id.tv_content);
            Button cancelButton = view.findViewById(R.id.btn_back);
            Button confirmButton = view.findViewById(R.id.btn_ok);

            if (levelUpgrade) {
                confirmButton.setBackgroundResource(R.drawable.btn_gradient_update);
            }

            // The icon view is hidden unless setIcon supplied a resource id, so the normal and
            // portrait layouts show no icon by default.
            if (icon == -1) {
                iconView.setVisibility(View.GONE);
            } else {
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageResource(icon);
            }

            // Title, content and both buttons follow the same rule: an empty value hides the view,
            // otherwise the view is shown with the text. A dialog given only confirm text, for
            // example, shows a single button.
            if (StringUtils2.isEmpty(title)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(title);
            }

            if (StringUtils2.isEmpty(content)) {
                contentView.setVisibility(View.GONE);
            } else {
                contentView.setVisibility(View.VISIBLE);
                contentView.setText(content);
            }

            if (StringUtils2.isEmpty(cancelButtonText)) {
                cancelButton.setVisibility(View.GONE);
            } else {
                cancelButton.setVisibility(View.VISIBLE);
                cancelButton.setText(cancelButtonText);
            }

            if (StringUtils2.isEmpty(confirmButtonText)) {
                confirmButton.setVisibility(View.GONE);
            } else {
                confirmButton.setVisibility(View.VISIBLE);
                confirmButton.setText(confirmButtonText);
            }

            // The lambdas call back into this Builder, which reads cancelListener and
            // confirmListener when the click happens. Changing them on the Builder after build
            // therefore still changes what the built dialog does.
            cancelButton.setOnClickListener(v -> onCancelClicked(dialog, v));
            confirmButton.setOnClickListener(v -> onConfirmClicked(dialog, v));

            return dialog;
        }

        /**
         * The caller's listener runs before closeDialog. If it throws, the dialog stays open.
         */
        private void onCancelClicked(ViuDialog dialog, View v) {
            if(cancelListener!=null){
                cancelListener.onClick(v);
            }
            dialog.closeDialog();
        }

        /**
         * Confirm uses the same order, so a listener that opens another dialog does so while this
         * one is still showing.
         */
        private void onConfirmClicked(ViuDialog dialog, View v) {
            if(confirmListener!=null){
                confirmListener.onClick(v);
            }
            dialog.closeDialog();
        }
    }
}
