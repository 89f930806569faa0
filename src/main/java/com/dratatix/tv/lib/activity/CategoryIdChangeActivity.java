/*
 * Resolves a category id from the launch intent and forwards it, with the intent's filter tag and
 * year, to the category screen, then closes itself. onCreate opens the category at once when the
 * intent gives both language and area and its country and non-zero language agree with
 * AppSettings. Otherwise it starts a CategoryLoader with resultCallback, and handleMessage opens
 * the category on reply code 10037 (new id) or 10038 (keep the current id). Each path ends in
 * openCategory, which finishes the activity.
 */
package com.dratatix.tv.lib.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.gallelio.pad.R;


import unnamed.ActivityRegistry;
import unnamed.AppBaseActivity;
import unnamed.AppSettings;
import unnamed.CategoryLoader;
import unnamed.DeviceUtils;
import unnamed.MessageHandler;
import unnamed.ResourceUtils;

public class CategoryIdChangeActivity extends AppBaseActivity {

    /**
     * -1 means no id; onCreate finishes at once when the intent gives none or a negative one.
     */
    public int categoryId = -1;

    public final MessageHandler.WeakMessageHandler resultCallback = new MessageHandler.WeakMessageHandler(this);

    @Override
    public final void finish() {
        super.finish();
        // Runs after super.finish so the fade pair replaces the default exit transition.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // the queried category id arrives in msg.obj
            case 10037:
                categoryId = (int) msg.obj;
                openCategory(categoryId);
                break;
            // no new id: open with the current one
            case 10038:
                Intent intent = new Intent(this, ActivityRegistry.INSTANCE.categoryActivityClz);
                openCategory(categoryId);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Below Android O the orientation is set here, before super.onCreate: sensor landscape on
        // tablets, sensor portrait otherwise. From O on, this code requests none.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (DeviceUtils.isTablet()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            }
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_id);
        categoryId = getIntent().getIntExtra("tag_category_id", -1);
        if (categoryId < 0) {
            finish();
            return;
        }

        int languageId = getIntent().getIntExtra("language_flag_id", -1);
        int areaId = getIntent().getIntExtra("area_id", -1);
        String countryCode = getIntent().getStringExtra("country_code");

        // query the category again when area, country or language do not match the current settings
        if (areaId < 0 || languageId < 0 || (!TextUtils.isEmpty(countryCode) && !countryCode.equalsIgnoreCase(AppSettings.INSTANCE.countryCode))) {
            new CategoryLoader(resultCallback).load(categoryId);
            return;
        }
        // A language id of 0 means no language requirement; only a positive id that differs from
        // the current one forces a reload.
        if (languageId > 0) {
            if (languageId != AppSettings.INSTANCE.currentLanguageId) {
                new CategoryLoader(resultCallback).load(categoryId);
                return;
            }
        }
        openCategory(categoryId);
    }

    public final void openCategory(int categoryId) {
        Intent intent = new Intent(this, ActivityRegistry.INSTANCE.categoryActivityClz);
        intent.putExtra("tag_category_id", categoryId);
        // Absent filter extras are forwarded as -1, so the target always receives both keys.
        int filterTagId = getIntent().getIntExtra("category_filter_tag_id", -1);
        int filterYears = getIntent().getIntExtra("Category_Filter_Year", -1);
        intent.putExtra("category_filter_tag_id", filterTagId);
        intent.putExtra("Category_Filter_Year", filterYears);
        ResourceUtils.startActivity(intent);
        finish();
    }

}
