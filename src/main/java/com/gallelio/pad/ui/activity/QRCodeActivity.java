/*
 * Lets the user scan a QR code with the camera and then acts on the decoded link. initView either
 * starts the ZXing scanner right away or first asks for camera permission through EasyPermissions.
 * The scan comes back in onActivityResult, which URL-decodes the text and passes it to
 * handleScanResult. That method picks a TV-pairing branch, a premium-upgrade branch or a
 * page-fetch branch, and each one ends by sending code 101, 102 or 103 through handler.
 * handleMessage maps those codes to closing the screen, opening the link outside the app, or
 * showing a dialog. Along the way the branches write shared static state in UpgradeFlowState,
 * BaseApplication and EntranceTracker.
 */
package com.gallelio.pad.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.URLUtil;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.dratatix.tv.lib.view.dialog.DialogCallbackInterface;
import com.dratatix.tv.lib.view.dialog.ViuDialog;
import com.gallelio.pad.R;
import com.gallelio.tracking.analytics.ViuFirebaseAnalyticsScreenView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import com.journeyapps.barcodescanner.LandCaptureActivity;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

import unnamed.AnalyticsEvents;
import unnamed.AnalyticsLogging;
import unnamed.AnalyticsReporter;
import unnamed.AppBaseActivity;
import unnamed.Base64Util;
import unnamed.BaseApplication;
import unnamed.EntranceTracker;
import unnamed.EventBus2;
import unnamed.MessageHandler;
import unnamed.QrCodeClickListener;
import unnamed.ResourceUtils;
import unnamed.StringUtils2;
import unnamed.TrackingDimensions2;
import unnamed.UpgradeFlowState;
import unnamed.ValueUtils;

/**
 * Title:QRCodeActivity
 */

public class QRCodeActivity extends AppBaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Request code for the camera permission request; EasyPermissions hands it back to
     * onPermissionsGranted and onPermissionsDenied, and neither of them reads it.
     */
    public static final int NONE = 0;

    /**
     * loadingView is shown only while the page-fetch branch runs, and every handleMessage case
     * hides it; contentView is visible while permission is pending and hidden once scanning
     * starts.
     */
    public View loadingView, contentView;

    /**
     * Makes the screen-view analytics in onResume fire once per activity instance, not again each
     * time the scanner activity returns here.
     */
    public boolean firstResume = true;

    /**
     * Holds the last scanned text, URL-decoded when decoding succeeds and raw otherwise; message
     * 102 opens exactly this value, so it must be set before that message is sent.
     */
    public String scannedUrl;
    /**
     * Receives the 101/102/103 result codes, both from the synchronous branches and from the
     * runnable posted in the page-fetch branch.
     */
    public final MessageHandler.WeakMessageHandler handler = new MessageHandler.WeakMessageHandler(this);

    /**
     * One-element array used for both the check and the request; onPermissionsGranted compares its
     * length with the granted list.
     */
    public final String[] cameraPermissions = new String[]{Manifest.permission.CAMERA};


    @Override
    public final void init() {
        // Below Android O the screen is locked to sensor landscape before the base init runs; from
        // O on, the orientation is not set here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        super.init();

    }


    @Override
    public final void initView() {
        super.initView();

        setContentView(R.layout.activity_qr_code);

        loadingView = findViewById(R.id.fl_loading);

        contentView = findViewById(R.id.rl_content);

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QRCodeActivity.this.finish();
            }
        });

        // Blinking hint: alpha goes from 1 to 0 in 500 ms, then REVERSE fades it back, so one full
        // blink takes 1000 ms, and a repeat count of Integer.MAX_VALUE keeps it going for the life
        // of the screen.
        View view = findViewById(R.id.camera_anim);
        Animation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(500);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        alphaAnimation.setRepeatCount(Integer.MAX_VALUE);
        view.startAnimation(alphaAnimation);

        // With the permission already held, scanning starts at once and contentView stays hidden;
        // otherwise contentView is shown and the answer arrives later through
        // onRequestPermissionsResult.
        if (EasyPermissions.hasPermissions(this, cameraPermissions)) {
            startQrScan();
        } else {
            contentView.setVisibility(View.VISIBLE);
            // shows the rationale first if the camera permission asks for it, else requests directly
            EasyPermissions.requestPermissions(new PermissionRequest.Builder(this, NONE, cameraPermissions)
                    .setRationale(ResourceUtils.getString(R.string.permission_camera_request_dialog_msg))
                    .setPositiveButtonText(R.string.ok)
                    .setNegativeButtonText(R.string.common_cancel)
                    .build());
        }

    }

    /**
     * Hides the permission screen and launches the ZXing scan for QR codes only, on camera id 0,
     * with no beep, with the barcode image saved, and in the landscape capture activity with
     * rotation allowed; the result comes back in onActivityResult.
     */
    public final void startQrScan() {
        contentView.setVisibility(View.GONE);
        IntentIntegrator intentIntegrator = new IntentIntegrator(QRCodeActivity.this);
        intentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE);
        intentIntegrator.setPrompt(ResourceUtils.getString(R.string.qr_code_scanner_description));
        intentIntegrator.setCameraId(0);
        intentIntegrator.setBeepEnabled(false);
        intentIntegrator.setBarcodeImageEnabled(true);
        intentIntegrator.setCaptureActivity(LandCaptureActivity.class);
        intentIntegrator.setOrientationLocked(false);
        intentIntegrator.addExtra("SCAN_TYPE", 2);
        intentIntegrator.initiateScan();
        // Called after initiateScan so the fade applies to the launch of the scanner activity.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        // parseActivityResult returns null for request codes that are not the integrator's, so
        // those results, such as the return from the settings screen, go to the base class
        // instead.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            contentView.setVisibility(View.GONE);
            // No contents means the scan was cancelled, so the screen closes instead of leaving
            // the user on an empty page.
            if (result.getContents() == null) {
                finish();
            } else {
                result.getContents();
                scannedUrl = result.getContents();
                // The event records the raw scanned text, before any decoding.
                TrackingDimensions2.createEventFacade().event_scanQRCode(scannedUrl);
                try {
                    scannedUrl = URLDecoder.decode(scannedUrl, "UTF-8");
                    handleScanResult(scannedUrl);
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    handler.sendEmptyMessage(103);
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

        // This check runs whatever the branch above did: on returning from the settings screen
        // opened by onPermissionsDenied, scanning starts if the permission was granted there, and
        // otherwise the screen stays as it is.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            if (EasyPermissions.hasPermissions(this, cameraPermissions)) {
                startQrScan();
            }
        }
    }

    /**
     * Rejects blank or invalid URLs with 103, then chooses a branch by substring tests on the
     * whole URL, host and query included, so pairing markers are tested before premium ones.
     */
    public final void handleScanResult(String url) {
        if (StringUtils2.isBlank(url) || !URLUtil.isValidUrl(url)) {
            handler.sendEmptyMessage(103);
            return;
        }

        if (url.contains("tvpc") || url.contains("pair")) {
            try {
                String str = "";
                // Reset on every pairing scan and set to true only by the path form, so a flag
                // left over from an earlier scan never carries over.
                BaseApplication.tvPinFromPath = false;

                if (url.contains("tvpc")) {
                    str = url.substring(url.indexOf("tvpc") + "tvpc".length() + 1);
                    str = str.substring(0, str.indexOf("/"));
                } else if (url.contains("pair?")) {
                    Uri uri = Uri.parse(url);
                    str = uri.getQueryParameter("code");
                    if (!StringUtils2.isBlank(uri.getQueryParameter("action"))) {
                        UpgradeFlowState.INSTANCE.TV_UPGRADE_ACTION = uri.getQueryParameter("action");
                    }
                    if (!StringUtils2.isBlank(uri.getQueryParameter("entry"))) {
                        UpgradeFlowState.INSTANCE.GA_UPGRADE_REFERRER = UpgradeFlowState.INSTANCE.AMA_UPGRADE_REFERRER = uri.getQueryParameter("entry");
                    }
                } else if (url.contains("pair/")) {
                    BaseApplication.tvPinFromPath = true;
                    Uri uri = Uri.parse(url);
                    String path = uri.getPath();
                    if (path != null) {
                        // The third path segment may hold word characters and hyphens;
                        // "/ott/sg/en-us/pair/4821" gives group 1 "4821", and with no match, or
                        // with only the plain word "pair" in the URL, the pin stays "".
                        Pattern pattern = Pattern.compile("\\/ott\\/\\w{2,}\\/[\\w{2,}|-]*\\/pair\\/(\\d*)");
                        Matcher matcher = pattern.matcher(path);
                        if (matcher.find()) {
                            str = matcher.group(1);
                        }
                    }


                }
                // The pin is handed to AnalyticsReporter as {"action":107,"tvpincode":pin} before
                // 101 closes the screen; any exception on this path opens the link outside the app
                // instead (102).
                BaseApplication.tvPairLinkOpened = true;
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("action", 107);
                jsonObject.put("tvpincode", str);
                AnalyticsReporter.parseJson(jsonObject.toString());
                handler.sendEmptyMessage(101);
            } catch (Exception e) {
                e.printStackTrace();
                handler.sendEmptyMessage(102);
            }
        }
        else if (!url.contains("/premium-redirect") && url.contains("/premium") && url.contains("user_id") && url.contains("action")) {
            try {
                Uri uri = Uri.parse(url);
                UpgradeFlowState.INSTANCE.TV_UPGRADE_ACTION = uri.getQueryParameter("action");
                UpgradeFlowState.INSTANCE.TV_UPGRADE_USER_ID = uri.getQueryParameter("user_id");
                UpgradeFlowState.INSTANCE.GA_UPGRADE_REFERRER = uri.getQueryParameter("entry");
                UpgradeFlowState.INSTANCE.AMA_UPGRADE_REFERRER = uri.getQueryParameter("entry");

                JSONObject jsonObject = new JSONObject();
                // The premium branch sends only {"action":300}; the values it reads travel through
                // UpgradeFlowState, not through this JSON.
                jsonObject.put("action", 300);
                AnalyticsReporter.parseJson(jsonObject.toString());
                handler.sendEmptyMessage(101);
            } catch (Exception e) {
                e.printStackTrace();
                handler.sendEmptyMessage(103);
            }
        }
        else {
            // load the page and read the app link from its meta tags
            loadingView.setVisibility(View.VISIBLE);
            // The runnable fetches the page with Jsoup and walks its meta tags in document order;
            // the first tag with the expected name decides the result.
            EventBus2.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        Document doc = Jsoup.connect(url).get();
                        Elements elements = doc.getElementsByTag("meta");
                        for (Element element : elements) {
                            String name = element.attr("name");
                            String content = element.attr("content");
                            if ("viu:androidpad:url".equals(name)) {
                                // The tag content is a URL whose "param" query value is passed to
                                // AnalyticsReporter and also Base64-decoded into a JSON object.
                                String param = Uri.parse(content).getQueryParameter("param");
                                AnalyticsReporter.parseParam(param);
                                String result = Base64Util.decode(param);
                                // A decode or parse failure is only logged; the link still counts
                                // as handled (101) and the upgrade state keeps whatever it held
                                // before.
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    if (jsonObject.has("campaign_name")) {
                                        UpgradeFlowState.INSTANCE.campaign_name = jsonObject.getString("campaign_name");
                                    }
                                    if (jsonObject.has("identity")) {
                                        UpgradeFlowState.INSTANCE.identity = jsonObject.getString("identity");
                                    }
                                    if (jsonObject.has("operator_id")) {
                                        UpgradeFlowState.INSTANCE.operatorId = ValueUtils.toInt(jsonObject.getString("operator_id"));
                                    }
                                    if (jsonObject.has("operator_name")) {
                                        UpgradeFlowState.INSTANCE.operatorName = jsonObject.getString("operator_name");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // The entrance reference becomes 10 only for a non-blank campaign
                                // other than "appredeem"; campaign_name is not cleared here, so a
                                // value from an earlier scan is also tested.
                                if (!StringUtils2.isBlank(UpgradeFlowState.INSTANCE.campaign_name) && !"appredeem".equals(UpgradeFlowState.INSTANCE.campaign_name))
                                    EntranceTracker.INSTANCE.entranceReference = 10;
                                handler.sendEmptyMessage(101);
                                // Stops at the first matching tag, so later tags are ignored and
                                // the 102 fallback is not sent.
                                return;
                            }
                        }
                        // A page without the app-link tag is opened outside the app.
                        handler.sendEmptyMessage(102);
                    } catch (IOException e) {
                        // Network errors and Jsoup HTTP status or content-type errors are all
                        // IOExceptions and end as 103.
                        e.printStackTrace();
                        handler.sendEmptyMessage(103);
                    }
                }
            });
        }
    }//end of ----handle----scan----result----

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets EasyPermissions turn the raw result into a call to onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
            AnalyticsEvents.logScreenName("Miscellaneous - QR code scanner");
            AnalyticsLogging.logAnalyticsEvent(new ViuFirebaseAnalyticsScreenView.QRScanner());
        }

    }

    @Override
    public final void onPermissionsGranted(int requestCode, List<String> perms) {
        // Scanning starts unless the granted list differs in size from the one requested
        // permission and the camera is still not held; a normal single grant has size 1 and goes
        // straight on.
        if (perms.size() != cameraPermissions.length && !EasyPermissions.hasPermissions(this, cameraPermissions)) return;
        startQrScan();
    }

    @Override
    public final void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial opens the settings dialog; a plain denial leaves contentView
        // showing. Each empty app string falls back to a library or framework default, and
        // DEFAULT_SETTINGS_REQ_CODE is the code onActivityResult checks on return.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            String title = ResourceUtils.getString(R.string.permission_denied_dialog_title);
            String message = ResourceUtils.getString(R.string.permission_camera_denied_dialog_msg);
            String positiveText = ResourceUtils.getString(R.string.sidemenu_setting);
            String negativeText = ResourceUtils.getString(R.string.permission_denied_dialog_btn_exit);
            new AppSettingsDialog.Builder(this)
                    .setRationale(TextUtils.isEmpty(message) ? getString(R.string.rationale_ask_again) : message)
                    .setTitle(TextUtils.isEmpty(title) ? getString(R.string.title_settings_dialog) : title)
                    .setPositiveButton(TextUtils.isEmpty(positiveText) ? getString(android.R.string.ok) : positiveText)
                    .setNegativeButton(TextUtils.isEmpty(negativeText) ? getString(android.R.string.cancel) : negativeText)
                    .setRequestCode(AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE).build().show();
        }
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 101: // link handled
                loadingView.setVisibility(View.GONE);
                finish();
                // The active fragment is cast to DialogCallbackInterface, so any fragment set
                // there must implement it.
                if (BaseApplication.activeFragment != null) {
                    ((DialogCallbackInterface) BaseApplication.activeFragment).onDialogShown();
                }

                break;
            case 102: // open the link outside the app
                loadingView.setVisibility(View.GONE);
                finish();
                // The screen closes first, and the link opens in a new task with the ACTION_VIEW
                // handler the system picks.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(scannedUrl));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ResourceUtils.startActivitySafely(intent);
                break;
            case 103: // link not supported
                loadingView.setVisibility(View.GONE);
                // Unlike 101 and 102, the activity stays open under the dialog; the confirm button
                // is handled by QrCodeClickListener.
                new ViuDialog.Builder(this).setContent(ResourceUtils.getString(R.string.qr_code_scanner_link_not_supported))
                        .setConfirmButtonText(ResourceUtils.getString(R.string.ok))
                        .setConfirmListener(new QrCodeClickListener(this)).build().showDialog();
                break;
        }
    }

    @Override
    public final void finish() {
        super.finish();
        // Every way of closing, including the back button and codes 101 and 102, gets the same
        // fade as the scanner launch.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

    }
}//end of ---------class
