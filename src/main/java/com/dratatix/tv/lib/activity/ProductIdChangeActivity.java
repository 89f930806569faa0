/*
 * Checks whether a requested product matches the current area, language and country settings, and
 * then hands off to the demand activity. When everything matches, onCreate forwards the product id
 * at once. Otherwise it starts a ProductLoader, whose results come back as messages through
 * productCallback into handleMessage. Each path ends by starting the demand activity and calling
 * finish, which adds a fade transition.
 */
package com.dratatix.tv.lib.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.dratatix.tv.lib.domain.ProductIdListInfo;
import com.gallelio.pad.R;

import unnamed.ActivityRegistry;
import unnamed.AppBaseActivity;
import unnamed.BaseApplication;
import unnamed.AppSettings;
import unnamed.DeviceUtils;
import unnamed.MessageHandler;
import unnamed.ResourceUtils;
import unnamed.ProductLoader;
import unnamed.StringUtils2;

public class ProductIdChangeActivity extends AppBaseActivity{

    /**
     * Given to the ProductLoader so that its results come back as messages handled in
     * handleMessage.
     */
    public final MessageHandler.WeakMessageHandler productCallback = new MessageHandler.WeakMessageHandler(this);
    public View loadingView;
    /**
     * Read from the launching intent so that openDemandActivity can pass it on. It is null when
     * the extra is absent.
     */
    public String videoReferrer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Orientation is locked only below Android O, to landscape on tablets and portrait
        // otherwise, and this is done before super.onCreate.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (DeviceUtils.isTablet()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            }
        }
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_product_id);
        loadingView = findViewById(R.id.pb_loading);

        
        getIntent().getIntExtra("entrance_id", -1);
        // A missing integer extra defaults to -1.
        int productId = getIntent().getIntExtra("product_id", -1);
        int languageFlagId = getIntent().getIntExtra("language_flag_id", -1);
        int areaId = getIntent().getIntExtra("area_id", -1);
        String countryCode = getIntent().getStringExtra("country_code");
        getIntent().getStringExtra("clip_id");
        videoReferrer = getIntent().getStringExtra("video_referrer");

        ProductLoader productLoader;
        // The loader path runs when the area or language id is missing (<= 0) or differs from the
        // settings, or when a non-empty country code differs ignoring case. An empty or null
        // country code never forces a reload on its own. Example: area 3, language 2 and country
        // "eg", against settings 3, 2 and "EG", opens the product directly.
        if (areaId <= 0 || languageFlagId <= 0 || areaId != AppSettings.INSTANCE.area
                || (!TextUtils.isEmpty(countryCode)&&!countryCode.equalsIgnoreCase(AppSettings.INSTANCE.countryCode))
                || languageFlagId != AppSettings.INSTANCE.currentLanguageId) {
            productLoader = new ProductLoader(productCallback);

        } else {
            // All identifiers match, so the product opens unchanged and no loader is created. The
            // return skips the load below.
            openDemandActivity(productId);
            return;
        }
        // The id is passed as received, which is -1 when the extra was missing.
        productLoader.load(productId);
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {

            // Forwards the loaded ProductInfo's product id and language flag id with a success
            // marker, instead of the plain product_id extra. video_referrer is not passed on this
            // path.
            case 10014:
                //成功
                ProductIdListInfo.ProductIdList.ProductInfo productInfo = (ProductIdListInfo.ProductIdList.ProductInfo) msg.obj;
                loadingView.setVisibility(View.GONE);

                Intent vodIntent = new Intent(BaseApplication.instance, ActivityRegistry.INSTANCE.demandActivityClz);
                vodIntent.putExtra("vod_change_language_is_success", "vod_change_language_success");
                vodIntent.putExtra("vod_change_language_product_id", productInfo.product_id);
                vodIntent.putExtra("vod_change_language_flag_id", productInfo.language_flag_id);
                ResourceUtils.startActivity(vodIntent);
                finish();

                break;
            // On failure only the failure marker is sent, with no product id.
            case 10015:
                loadingView.setVisibility(View.GONE);
                Intent vodIntentFail = new Intent(BaseApplication.instance, ActivityRegistry.INSTANCE.demandActivityClz);
                vodIntentFail.putExtra("vod_change_language_is_success", "vod_change_language_failure");
                ResourceUtils.startActivity(vodIntentFail);
                finish();
                break;
            // Opens the returned product id the same way as a direct match, so the referrer is
            // kept. The loading view's visibility is not changed here.
            case 10013:
                openDemandActivity(((ProductIdListInfo.ProductIdList.ProductInfo) msg.obj).product_id);
                break;
        }
    }

    /**
     * Adds video_referrer only when it is non-empty, then finishes so this activity leaves the
     * back stack.
     */
    public final void openDemandActivity(int product_id) {
        Intent demandIntent;
        demandIntent = new Intent(this, ActivityRegistry.INSTANCE.demandActivityClz);
        demandIntent.putExtra("product_id", product_id);
        if(!StringUtils2.isEmpty(videoReferrer)) {
            demandIntent.putExtra("video_referrer", videoReferrer);
        }
        ResourceUtils.startActivity(demandIntent);
        finish();
    }

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

}
