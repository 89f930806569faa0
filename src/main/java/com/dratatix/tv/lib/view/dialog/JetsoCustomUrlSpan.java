/*
 * Clickable text span that opens the in-app web page activity on an offer-list page. The page
 * title is a localized string read from the context given to the constructor.
 */
package com.dratatix.tv.lib.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.gallelio.pad.R;

import unnamed.ActivityRegistry;
import unnamed.AppSettings;
import unnamed.AppUrlHelper;
import unnamed.BaseApplication;
import unnamed.ResourceUtils;

class JetsoCustomUrlSpan extends ClickableSpan {
    private Context context;

    public JetsoCustomUrlSpan(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        // The target activity class comes from the activity registry rather than a direct class
        // reference.
        Intent intent = new Intent(BaseApplication.instance, ActivityRegistry.INSTANCE.doOpenWebActivityClz);
        // Country code EG builds the address from the app's current web domain. Every other code,
        // and a null code, uses the fixed host instead.
        if ("EG".equals(AppSettings.INSTANCE.countryCode)) {
            intent.putExtra("DO_OPEN_URL", "https://" + AppUrlHelper.getWebDomain() + "/ott/campaign/vls/listofoffer.html");
        } else {
            intent.putExtra("DO_OPEN_URL", "https://www.streaming.example/ott/campaign/vls/listofoffer.html");
        }
        intent.putExtra("DO_OPEN_TITLE", context.getString(R.string.user_info_page_cancel_subscription_jetso_offer));
        ResourceUtils.startActivity(intent);
    }
}
