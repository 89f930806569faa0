/*
 * Runs a support-ticket form backed by the Zendesk SDK. init sets the Zendesk identity, and
 * initView sizes the panel and wires the back, photo and send buttons. The send handler builds a
 * CreateRequest from the typed text, device custom fields and any stored attachment paths. The
 * photo button passes a storage-permission check through EasyPermissions before openImagePicker
 * opens the gallery under request code 99, and onActivityResult uploads the picked image through
 * the UploadProvider. Request code 1 links the permission request, its callbacks and the
 * app-settings dialog, so each of them reopens the picker once storage access is held.
 */
package com.gallelio.pad.ui.activity.zendesk;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.gallelio.pad.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.helper.PermissionHelper;

import unnamed.AppBaseActivity;
import unnamed.AppVersion;
import unnamed.BaseApplication;
import unnamed.ContactUsUploadCallback;
import unnamed.HttpErrorResponse;
import unnamed.HelpCenterLocales;
import unnamed.ImageUtils;
import unnamed.ResourceUtils;
import unnamed.StringUtils2;
import unnamed.UserUtils;
import unnamed.ZendeskCallback;

import zendesk.core.AnonymousIdentity;
import zendesk.core.Identity;
import zendesk.core.Zendesk;
import zendesk.support.CreateRequest;
import zendesk.support.CustomField;
import zendesk.support.Request;
import zendesk.support.Support;
import zendesk.support.UploadProvider;

public class ContactUsActivity extends AppBaseActivity implements EasyPermissions.PermissionCallbacks {
    public static final int DEFAULT_FLAG = 0;
    public EditText titleInput;
    public EditText descriptionInput;
    public Button sendButton;
    public Button photoButton;
    public ImageView firstAttachmentView;
    public ImageView secondAttachmentView;
    public ImageView thirdAttachmentView;
    public View progressView;
    /**
     * Set in init from the second element of BaseApplication.getScreenSize() and read by initView
     * to size the container, so init has to run before initView.
     */
    public int screenHeight;
    /**
     * Images attached so far. openImagePicker refuses new picks once this is above 2, which caps
     * the form at three to match the three path fields and image views; the send handler gathers
     * paths only when it is positive.
     */
    public int attachmentCount = 0;
    /**
     * Local paths for up to three attachments; the send handler skips any slot that StringUtils2
     * reports as empty.
     */
    public String attachmentPath1;
    public String attachmentPath2;
    public String attachmentPath3;

    /**
     * Enforces the three-image cap: with attachmentCount 3 the test 3 > 2 shows a toast and
     * returns, while 0, 1 or 2 start an ACTION_PICK for any image type whose result comes back to
     * onActivityResult under code 99.
     */
    public final void openImagePicker() {
        if (this.attachmentCount > 2) {
            ResourceUtils.showToast("Picture exceeds maximum limit");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        ResourceUtils.startActivityForResult(this, intent, 99);
    }

    @Override
    public final void init() {
        super.init();
        // Before Android O the screen is locked to sensor landscape; from O on this method leaves
        // the orientation alone.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        super.init();
        BaseApplication.getScreenSize();
        this.screenHeight = BaseApplication.getScreenSize()[1];
        Identity anonymousIdentity;
        // Logged-in users are identified by nickname and social account email, and everyone else
        // gets an empty AnonymousIdentity.
        if (BaseApplication.userLoggedIn) {
            anonymousIdentity = new AnonymousIdentity.Builder().withNameIdentifier(BaseApplication.getUserInfo().getNickName()).withEmailIdentifier(BaseApplication.getUserInfo().getSocial_account_email()).build();
        } else {
            anonymousIdentity = new AnonymousIdentity();
        }
        // Set on the Zendesk singleton, so the ticket later created by the send handler carries
        // this identity.
        Zendesk.INSTANCE.setIdentity(anonymousIdentity);
    }

    @Override
    public final void initView() {
        super.initView();
        setContentView(R.layout.activity_contact_us);
        ViewGroup.LayoutParams layoutParams = findViewById(R.id.ll_container).getLayoutParams();
        // The container is 80% of the screen height tall and 95% of that height wide; for example,
        // screenHeight 1200 gives 960 by 912, and the int casts drop any fraction.
        layoutParams.height = (int) (((double) this.screenHeight) * 0.8d);
        layoutParams.width = (int) (((double) layoutParams.height) * 0.95d);
        this.titleInput = (EditText) findViewById(R.id.et_title);
        this.descriptionInput = (EditText) findViewById(R.id.et_desc);
        this.sendButton = (Button) findViewById(R.id.btn_send);
        this.photoButton = (Button) findViewById(R.id.btn_photo);
        this.firstAttachmentView = (ImageView) findViewById(R.id.iv_attachment1);
        this.secondAttachmentView = (ImageView) findViewById(R.id.iv_attachment2);
        this.thirdAttachmentView = (ImageView) findViewById(R.id.iv_attachment3);
        this.progressView = findViewById(R.id.fl_progress);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ContactUsActivity.this.finish();
            }
        });
        this.photoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
                ContactUsActivity activity = ContactUsActivity.this;
                // With READ_EXTERNAL_STORAGE already held, the picker opens at once and the
                // request path below is skipped.
                if (EasyPermissions.hasPermissions(activity, permissions)) {
                    activity.openImagePicker();
                    return;
                }
                // Request the storage permission, showing a rationale first where the system asks for one
                String[] requestedPermissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
                PermissionHelper helper = PermissionHelper.newInstance(activity);
                String okText = helper.getContext().getString(R.string.ok);
                String cancelText = helper.getContext().getString(R.string.common_cancel);
                // The app's own OK and cancel strings are used, and the platform's android.R
                // strings only when getString returns null.
                String positiveButton = okText == null ? helper.getContext().getString(android.R.string.ok) : okText;
                String negativeButton = cancelText == null ? helper.getContext().getString(android.R.string.cancel) : cancelText;
                String[] perms = requestedPermissions.clone();
                boolean granted = EasyPermissions.hasPermissions(helper.getContext(), perms.clone());
                // When access is still missing, the first permission that needs a rationale shows
                // the rationale dialog under request code 1 and stops; if none needs one, the
                // permission is requested directly under code 1.
                if (!granted) {
                    String[] pendingPermissions = perms.clone();
                    for (int index = 0; index < pendingPermissions.length; index++) {
                        if (helper.shouldShowRequestPermissionRationale(pendingPermissions[index])) {
                            helper.showRequestPermissionRationale("Please allow Viu to access your device's storage", positiveButton, negativeButton, -1, 1, pendingPermissions);
                            return;
                        }
                    }
                    helper.directRequestPermissions(1, pendingPermissions);
                    return;
                }
                // If access is already held, a result is reported to EasyPermissions with every
                // entry set to 0 (PERMISSION_GRANTED) under code 1, which routes to
                // onPermissionsGranted and so to the picker.
                Object host = helper.getHost();
                String[] grantedPermissions = perms.clone();
                int[] grantResults = new int[grantedPermissions.length];
                for (int index = 0; index < grantedPermissions.length; index++) {
                    grantResults[index] = 0;
                }
                EasyPermissions.onRequestPermissionsResult(1, grantedPermissions, grantResults, host);
            }
        });
        this.sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Custom fields are keyed by numeric field ID and carry the user id, app version
                // name, "android_phone" or "android_tablet" from BaseApplication.isPhone(), the
                // help-center locale and the Android release string.
                ArrayList<CustomField> customFields = new ArrayList<>();
                customFields.add(new CustomField(360040315811L, UserUtils.getUserId()));
                customFields.add(new CustomField(360037835151L, AppVersion.getVersionName()));
                int flag = ContactUsActivity.DEFAULT_FLAG;
                customFields.add(new CustomField(360040315391L, BaseApplication.isPhone() ? "android_phone" : "android_tablet"));
                customFields.add(new CustomField(360040315711L, HelpCenterLocales.getLocale()));
                customFields.add(new CustomField(360040937051L, Build.VERSION.RELEASE));
                CreateRequest request = new CreateRequest();
                ContactUsActivity activity = ContactUsActivity.this;
                // Subject and description are sent exactly as typed, and this handler does not
                // check them first, so empty text is sent too.
                request.setSubject(activity.titleInput.getText().toString());
                request.setDescription(activity.descriptionInput.getText().toString());
                request.setCustomFields(customFields);
                // Attachments are gathered only when the count is positive, and empty slots are
                // skipped; for example, a count of 2 with only path1 and path3 set sends those two
                // paths.
                if (activity.attachmentCount > 0) {
                    ArrayList<String> attachments = new ArrayList<>();
                    if (!StringUtils2.isEmpty(activity.attachmentPath1)) {
                        attachments.add(activity.attachmentPath1);
                    }
                    if (!StringUtils2.isEmpty(activity.attachmentPath2)) {
                        attachments.add(activity.attachmentPath2);
                    }
                    if (!StringUtils2.isEmpty(activity.attachmentPath3)) {
                        attachments.add(activity.attachmentPath3);
                    }
                    attachments.toString();
                    request.setAttachments(attachments);
                }
                // The ticket is created asynchronously. On error a toast shows and the form stays
                // open with its input, so the user can send again; on success the activity closes.
                Support.INSTANCE.provider().requestProvider().createRequest(request, new ZendeskCallback() {
                    @Override
                    public final void onError(HttpErrorResponse errorResponse) {
                        ResourceUtils.showToast("Send Error");
                    }

                    @Override
                    public final void onSuccess(Object result) {
                        Request createdRequest = (Request) result;
                        ResourceUtils.showToast("Send Success");
                        ContactUsActivity.this.finish();
                    }
                });
            }
        });
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Code 1 comes back when the user returns from the settings screen opened by
        // AppSettingsDialog, and the picker opens only if storage access is now granted.
        if (requestCode == 1) {
            if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                openImagePicker();
            }
        }
        // Code 99 is the gallery pick; a cancelled pick with no intent or no data URI does
        // nothing.
        if (intent != null && requestCode == 99) {
            Uri data = intent.getData();
            if (data != null) {
                // The progress overlay is shown before the upload and is hidden here only when the
                // file cannot be resolved.
                this.progressView.setVisibility(View.VISIBLE);
                UploadProvider uploadProvider = Support.INSTANCE.provider().uploadProvider();
                File file = null;
                // A failure in ImageUtils.getPathFromUri, including a null path making the File
                // constructor throw, is logged and leaves file null so the toast branch runs.
                try {
                    file = new File(ImageUtils.getPathFromUri(data));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (file == null) {
                    ResourceUtils.showToast("upload image error!");
                    this.progressView.setVisibility(View.GONE);
                    return;
                }
                // Uploaded under the file's own name with the MIME type fixed at image/png; the
                // callback gets this activity and the picked URI.
                uploadProvider.uploadAttachment(file.getName(), file, "image/png", new ContactUsUploadCallback(this, data));
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public final void onPermissionsDenied(int requestCode, List<String> list) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(list);
        stringBuilder.toString();
        // The settings dialog is shown only when the storage denial under code 1 is permanent; a
        // plain denial leaves the form as it is.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list) && requestCode == 1) {
            String title = ResourceUtils.getString(R.string.permission_denied_dialog_title);
            String description = ResourceUtils.getString(R.string.permission_denied_dialog_desc_phone);
            String settingsText = ResourceUtils.getString(R.string.sidemenu_setting);
            String exitText = ResourceUtils.getString(R.string.permission_denied_dialog_btn_exit);
            // Each app string that resolves empty falls back to an EasyPermissions default or to
            // the platform OK and cancel text.
            if (TextUtils.isEmpty(description)) {
                description = getString(R.string.rationale_ask_again);
            }
            if (TextUtils.isEmpty(title)) {
                title = getString(R.string.title_settings_dialog);
            }
            if (TextUtils.isEmpty(settingsText)) {
                settingsText = getString(android.R.string.ok);
            }
            if (TextUtils.isEmpty(exitText)) {
                exitText = getString(android.R.string.cancel);
            }
            // Request code 1 means that returning from the settings screen lands in the code 1
            // branch of onActivityResult.
            new AppSettingsDialog.Builder(this).setRationale(description).setTitle(title).setPositiveButton(settingsText)
                    .setNegativeButton(exitText).setRequestCode(1).build().show();
        }
    }

    @Override
    public final void onPermissionsGranted(int requestCode, List<String> arrayList) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(arrayList);
        stringBuilder.toString();
        // Under code 1 the grant is checked again before the picker opens; other codes are
        // ignored.
        if (requestCode == 1) {
            if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                openImagePicker();
            }
        }
    }
}
