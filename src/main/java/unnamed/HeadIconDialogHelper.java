package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.obmemex.media.data.tracking.client.viu.Screen;
import com.gallelio.pad.R;
import com.gallelio.pad.ui.activity.HeadIconActivity;

/**
 * Chooser dialog for the head icon: camera, local image, delete and cancel. Listeners are attached
 * only in showDialog, after mActivity is set, and onClick relies on that.
 */
public final class HeadIconDialogHelper implements View.OnClickListener {
    public Dialog dialog;
    public HeadIconActivity mActivity;
    public static HeadIconDialogHelper sharedInstance;

    /**
     * Does nothing before showDialog or when the dialog is already hidden, so every onClick branch
     * can call it.
     */
    public final void dismissDialog() {
        Dialog dialog = this.dialog;
        if (dialog != null && dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }

    public final void showDialog(HeadIconActivity activity, boolean isRegister) {
        this.mActivity = activity;
        // A new Dialog is built on every call and replaces the stored reference.
        this.dialog = new Dialog(activity, R.style.dialog);
        View inflate = ResourceUtils.inflate(R.layout.dialog_headicon_choose);
        this.dialog.setContentView(inflate);
        // 17 is Gravity.CENTER (CENTER_HORIZONTAL 1 | CENTER_VERTICAL 16).
        this.dialog.getWindow().setGravity(17);
        View findViewById = inflate.findViewById(R.id.tv_delete);
        // Delete is visible and clickable only when isRegister is true. Otherwise it is GONE and
        // gets no listener.
        if (isRegister) {
            findViewById.setVisibility(View.VISIBLE);
            findViewById.setOnClickListener(this);
        } else {
            findViewById.setVisibility(View.GONE);
        }
        inflate.findViewById(R.id.tv_photo).setOnClickListener(this);
        inflate.findViewById(R.id.tv_choose_local).setOnClickListener(this);
        inflate.findViewById(R.id.tv_cancel).setOnClickListener(this);
        this.dialog.show();
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Photo and local image report "true" to tracking and delete reports "false". Cancel only
        // dismisses.
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismissDialog();
                return;
            case R.id.tv_photo: {
                HeadIconActivity headIconActivity = this.mActivity;
                // Opens the camera at once when every cameraPermissions entry is granted.
                // Otherwise the permission flow uses request code 0. The local-image branch uses
                // 1, so the two can be told apart.
                if (v93.a(headIconActivity, headIconActivity.cameraPermissions)) {
                    headIconActivity.openCamera();
                } else {
                    String[] strArr = headIconActivity.cameraPermissions;
                    ph7 forActivity = ph7.c(headIconActivity);
                    String i = ResourceUtils.getString(R.string.permission_camera_request_dialog_msg);
                    String ok = forActivity.b().getString(R.string.ok);
                    String string = forActivity.b().getString(R.string.common_cancel);
                    // Each null string falls back to a default resource: rationale_ask, then the
                    // platform ok and cancel.
                    String string2 = i == null ? forActivity.b().getString(R.string.rationale_ask) : i;
                    String string3 = ok == null ? forActivity.b().getString(android.R.string.ok) : ok;
                    String string4 = string == null ? forActivity.b().getString(android.R.string.cancel) : string;
                    // Every step works on its own clone, so no callee can change the activity's
                    // cameraPermissions array.
                    String[] strArr2 = (String[]) strArr.clone();
                    // If the permissions are granted at this point, v93.b gets request code 0 and
                    // one 0 per permission. 0 is the value of PackageManager.PERMISSION_GRANTED.
                    if (v93.a(forActivity.b(), (String[]) strArr2.clone())) {
                        Object obj = forActivity.a;
                        String[] strArr3 = (String[]) strArr2.clone();
                        int[] iArr = new int[strArr3.length];
                        for (int i2 = 0; i2 < strArr3.length; i2++) {
                            iArr[i2] = 0;
                        }
                        v93.b(0, strArr3, iArr, obj);
                    } else {
                        String[] strArr4 = (String[]) strArr2.clone();
                        int length = strArr4.length;
                        int i3 = 0;
                        // show the rationale if any permission needs one, otherwise request directly
                        while (true) {
                            if (i3 < length) {
                                if (!forActivity.d(strArr4[i3])) {
                                    i3++;
                                } else {
                                    forActivity.e(string2, string3, string4, 0, strArr4);
                                    break;
                                }
                            } else {
                                forActivity.a(0, strArr4);
                                break;
                            }
                        }
                    }
                }
                // The chooser closes whether the camera opened or a permission request started.
                dismissDialog();
                TrackingDimensions2.createEventFacade().event_profileUpdateUserPicture(Screen.MEMBER_CENTER, "true");
                return;
            }
            case R.id.tv_choose_local:
                HeadIconActivity headIconActivity = this.mActivity;
                headIconActivity.getClass();
                // From API 33 the system photo picker (MediaStore.ACTION_PICK_IMAGES) is used with
                // request code 99 and no storage permission check. Older versions need
                // READ_EXTERNAL_STORAGE.
                if (Build.VERSION.SDK_INT >= 33) {
                    Intent intent = new Intent("android.provider.action.PICK_IMAGES");
                    intent.setType("image/*");
                    headIconActivity.startActivityForResult(intent, 99);
                } else if (v93.a(headIconActivity, "android.permission.READ_EXTERNAL_STORAGE")) {
                    headIconActivity.openGallery();
                } else {
                    // Same permission flow as the camera branch, but with request code 1.
                    String[] strArr = {"android.permission.READ_EXTERNAL_STORAGE"};
                    ph7 forActivity = ph7.c(headIconActivity);
                    String i = ResourceUtils.getString(R.string.permission_camera_request_dialog_msg);
                    String ok = forActivity.b().getString(R.string.ok);
                    String string = forActivity.b().getString(R.string.common_cancel);
                    String string2 = i == null ? forActivity.b().getString(R.string.rationale_ask) : i;
                    String string3 = ok == null ? forActivity.b().getString(android.R.string.ok) : ok;
                    String string4 = string == null ? forActivity.b().getString(android.R.string.cancel) : string;
                    String[] strArr2 = (String[]) strArr.clone();
                    if (v93.a(forActivity.b(), (String[]) strArr2.clone())) {
                        Object obj = forActivity.a;
                        String[] strArr3 = (String[]) strArr2.clone();
                        int[] iArr = new int[strArr3.length];
                        for (int i2 = 0; i2 < strArr3.length; i2++) {
                            iArr[i2] = 0;
                        }
                        v93.b(1, strArr3, iArr, obj);
                    } else {
                        String[] strArr4 = (String[]) strArr2.clone();
                        int length = strArr4.length;
                        int i3 = 0;
                        // show the rationale if any permission needs one, otherwise request directly
                        while (true) {
                            if (i3 < length) {
                                if (!forActivity.d(strArr4[i3])) {
                                    i3++;
                                } else {
                                    forActivity.e(string2, string3, string4, 1, strArr4);
                                    break;
                                }
                            } else {
                                forActivity.a(1, strArr4);
                                break;
                            }
                        }
                    }
                }
                dismissDialog();
                TrackingDimensions2.createEventFacade().event_profileUpdateUserPicture(Screen.MEMBER_CENTER, "true");
                return;
            case R.id.tv_delete:
                HeadIconActivity headIconActivity2 = this.mActivity;
                // A missing isRegister extra counts as true. Then the icon is reset, the file
                // deletion is queued and result 200 is set, all without confirmation. Otherwise a
                // confirmation dialog decides.
                if (headIconActivity2.getIntent().getBooleanExtra("isRegister", true)) {
                    headIconActivity2.headIconView.setImageResource(R.drawable.default_member_pic_b);
                    EventBus2.forName("DeleteFile").execute(new CleanupRunnable());
                    headIconActivity2.setResult(200);
                } else {
                    Dialog dialog = new Dialog(headIconActivity2, R.style.dialog);
                    View inflate = View.inflate(headIconActivity2, R.layout.dialog_confirm_deletions, null);
                    dialog.setContentView(inflate);
                    inflate.findViewById(R.id.btn_ok).setOnClickListener(new ConfirmDeleteListener(headIconActivity2, dialog));
                    inflate.findViewById(R.id.btn_cancel).setOnClickListener(new DismissDialogListener(dialog));
                    dialog.show();
                }
                dismissDialog();
                TrackingDimensions2.createEventFacade().event_profileUpdateUserPicture(Screen.MEMBER_CENTER, "false");
                return;
            default:
                return;
        }
    }
}
