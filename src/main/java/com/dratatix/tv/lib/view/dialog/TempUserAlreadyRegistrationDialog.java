/*
 * Non-cancelable reminder telling a temporary user the account is already registered, naming the
 * sign-in method from an account type code. Login now opens the common navigation graph with a
 * binding-account extra. Contact us routes to a web contact page, a chatbot event or a feedback
 * email depending on device and user state. The close icon just closes; the two action buttons use
 * the multi-click listener and close the dialog after acting.
 */
package com.dratatix.tv.lib.view.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dratatix.tv.lib.v2.presentation.CommonNavGraphActivity;
import com.gallelio.pad.R;

import java.util.Locale;

import unnamed.ActivityRegistry;
import unnamed.AppSettings;
import unnamed.AppUrlHelper;
import unnamed.BaseApplication;
import unnamed.ChatbotEvent;
import unnamed.DefaultLocales;
import unnamed.EventBus2;
import unnamed.MultiClickListener;
import unnamed.ResourceUtils;
import unnamed.UserUtils;

public class TempUserAlreadyRegistrationDialog extends BaseDialog {
    /**
     * Account type codes handled by the message switch. The values are not contiguous, and any
     * other code, such as 0 or 3, falls to the no-method message.
     */
    private static final int ACCOUNT_TYPE_EMAIL = 1;
    private static final int ACCOUNT_TYPE_FACEBOOK = 2;
    private static final int ACCOUNT_TYPE_APPLE = 8;
    private static final int ACCOUNT_TYPE_GOOGLE = 9;
    private static final int ACCOUNT_TYPE_PHONE = 10;

    int accountType;

    public TempUserAlreadyRegistrationDialog(int accountType) {
        // Takes the context from the application's activeFragment field. That field must be set
        // when the constructor runs, because initDialog builds the Dialog on it immediately.
        context = BaseApplication.activeFragment;
        this.accountType = accountType;

        initDialog();
    }

    private void initDialog() {
        dialog = new Dialog(context, R.style.dialog);
        View contentView = View.inflate(BaseApplication.instance, R.layout.dialog_already_registration, null);
        dialog.setContentView(contentView);
        dialog.setCancelable(false);

        String strMessage = "";
        // Each listed type formats the same message template with its own method name. Example:
        // type 10 inserts the phone method string, while type 4 gets the no-method message.
        switch (accountType) {
            case ACCOUNT_TYPE_EMAIL:
                strMessage = ResourceUtils.formatString(R.string.login_now_reminder_dialog_message_with_method, ResourceUtils.getString(R.string.login_now_reminder_dialog_login_method_email));
                break;
            case ACCOUNT_TYPE_FACEBOOK:
                strMessage = ResourceUtils.formatString(R.string.login_now_reminder_dialog_message_with_method, ResourceUtils.getString(R.string.login_now_reminder_dialog_login_method_facebook));
                break;
            case ACCOUNT_TYPE_GOOGLE:
                strMessage = ResourceUtils.formatString(R.string.login_now_reminder_dialog_message_with_method, ResourceUtils.getString(R.string.login_now_reminder_dialog_login_method_google));
                break;
            case ACCOUNT_TYPE_PHONE:
                strMessage = ResourceUtils.formatString(R.string.login_now_reminder_dialog_message_with_method, ResourceUtils.getString(R.string.login_now_reminder_dialog_login_method_phone));
                break;
            case ACCOUNT_TYPE_APPLE:
                strMessage = ResourceUtils.formatString(R.string.login_now_reminder_dialog_message_with_method, ResourceUtils.getString(R.string.login_now_reminder_dialog_login_method_apple));
                break;
            default:
                strMessage = ResourceUtils.getString(R.string.login_now_reminder_dialog_message_no_method);
        }

        TextView tvContent = contentView.findViewById(R.id.tv_content);
        tvContent.setText(strMessage);

        contentView.findViewById(R.id.btn_login_now).setOnClickListener(new MultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent = new Intent(BaseApplication.instance, CommonNavGraphActivity.class);
                intent.putExtra("destination_extra", "ul_nav_graph");
                // Uses the same destination as the re-login path, plus ul_binding_account set to
                // true.
                intent.putExtra("ul_binding_account", true);
                ResourceUtils.startActivity(intent);
                closeDialog();
            }
        });

        contentView.findViewById(R.id.btn_contact_us).setOnClickListener(new MultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Phones with area 1000 open the web contact page. Other phones and every
                // non-phone device take the same branch: a chatbot event when the user level is
                // above 0 and downloads are enabled, otherwise a feedback email from the active
                // fragment.
                if (BaseApplication.isPhone()) {
                    if (AppSettings.INSTANCE.area == 1000) {
                        Locale locale = DefaultLocales.locale;
                        // Joins the current server's base URL, the redirect path and the current
                        // language id, so the URL follows whichever server and language are active
                        // at click time.
                        String CONTACT_US_URL = AppUrlHelper.getCurrentServer().getBaseUrl() + "/ott/redirect/index.php?page=appcontactus&language_flag_id=" + AppSettings.INSTANCE.currentLanguageId;
                        Intent intent = new Intent(BaseApplication.instance, ActivityRegistry.INSTANCE.doOpenWebActivityClz);
                        intent.putExtra("DO_OPEN_TITLE", ResourceUtils.getString(R.string.sidemenu_contact_us));
                        intent.putExtra("DO_OPEN_URL", CONTACT_US_URL);
                        ResourceUtils.startActivity(intent);
                    } else {
                        if (UserUtils.getUserLevel() > 0 && BaseApplication.isDownloadEnabled) {
                            EventBus2.get("Chatbot").post(new ChatbotEvent());
                        } else {
                            UserUtils.sendFeedbackEmail(BaseApplication.activeFragment);
                        }
                    }
                } else {
                    if (UserUtils.getUserLevel() > 0 && BaseApplication.isDownloadEnabled) {
                        EventBus2.get("Chatbot").post(new ChatbotEvent());
                    } else {
                        UserUtils.sendFeedbackEmail(BaseApplication.activeFragment);
                    }
                }
                // Runs after whichever of the three routes was taken, so the dialog always closes.
                closeDialog();
            }
        });


        contentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });
    }

}
