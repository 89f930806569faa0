/*
 * Shows a profile-picture chooser dialog and acts on the row the user picks. showDialog stores the
 * activity and the dialog in fields that onClick reads, so showDialog must run before any click.
 * The photo and local-image rows start capture or picking at once, or ask for permissions through
 * EasyPermissions. The delete row resets the icon or asks for confirmation. Each handled row
 * closes the chooser.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.view.Gravity;
import android.view.View;

import com.obmemex.media.data.tracking.client.viu.Screen;
import com.gallelio.pad.R;
import com.gallelio.pad.ui.activity.HeadIconActivity;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

public final class HeadIconDialogHelper implements View.OnClickListener {
    /**
     * This field is replaced on each showDialog call, so dismissDialog acts only on the latest
     * dialog.
     */
    public Dialog dialog;
    public HeadIconActivity mActivity;
    public static HeadIconDialogHelper instance;

    public final void dismissDialog() {
        Dialog dialog = this.dialog;
        // The null and isShowing checks let dismissDialog be called before any dialog exists or
        // after it has closed.
        if (dialog != null && dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }

    public final void showDialog(HeadIconActivity activity, boolean isRegister) {
        this.mActivity = activity;
        this.dialog = new Dialog(activity, R.style.dialog);
        View content = ResourceUtils.inflate(R.layout.dialog_headicon_choose);
        this.dialog.setContentView(content);
        this.dialog.getWindow().setGravity(Gravity.CENTER);
        View deleteView = content.findViewById(R.id.tv_delete);
        // The delete row is visible and clickable only when isRegister is true; when hidden it
        // gets no listener, so its onClick case is reached only in that flow.
        if (isRegister) {
            deleteView.setVisibility(View.VISIBLE);
            deleteView.setOnClickListener(this);
        } else {
            deleteView.setVisibility(View.GONE);
        }
        content.findViewById(R.id.tv_photo).setOnClickListener(this);
        content.findViewById(R.id.tv_choose_local).setOnClickListener(this);
        content.findViewById(R.id.tv_cancel).setOnClickListener(this);
        this.dialog.show();
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Dispatches on the clicked view id; ids not listed here do nothing.
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismissDialog();
                return;
            case R.id.tv_photo: {
                HeadIconActivity headIconActivity = this.mActivity;
                // Opens the camera at once when every cameraPermission entry is granted.
                // Otherwise the permission flow uses request code 0. The local-image branch uses
                // 1, so the two can be told apart.
                if (EasyPermissions.hasPermissions(headIconActivity, headIconActivity.cameraPermission)) {
                    headIconActivity.captureImageFromCamera();
                } else {
                    // Requests at once, or shows the rationale first if a permission asks for it; when
                    // already granted, the grant goes straight to the activity's permission callbacks.
                    EasyPermissions.requestPermissions(new PermissionRequest.Builder(headIconActivity, 0, headIconActivity.cameraPermission)
                            .setRationale(ResourceUtils.getString(R.string.permission_camera_request_dialog_msg))
                            .setPositiveButtonText(R.string.ok)
                            .setNegativeButtonText(R.string.common_cancel)
                            .build());
                }
                // The chooser closes once the action has started, whether capture began or a
                // permission request was made.
                dismissDialog();
                // Photo and local-image clicks log this event with true; delete logs false.
                TrackingDimensions2.createEventFacade().event_profileUpdateUserPicture(Screen.MEMBER_CENTER, "true");
                return;
            }
            case R.id.tv_choose_local:
                HeadIconActivity headIconActivity = this.mActivity;
                headIconActivity.getClass();
                // On API 33 and above the system photo picker is used, which needs no storage
                // permission; request code 99 is what the activity's result callback will see.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Intent intent = new Intent("android.provider.action.PICK_IMAGES");
                    intent.setType("image/*");
                    headIconActivity.startActivityForResult(intent, 99);
                } else if (EasyPermissions.hasPermissions(headIconActivity, "android.permission.READ_EXTERNAL_STORAGE")) {
                    headIconActivity.pickImageFromGallery();
                } else {
                    // Same permission flow as the camera branch, but with request code 1.
                    // Requests at once, or shows the rationale first if a permission asks for it; when
                    // already granted, the grant goes straight to the activity's permission callbacks.
                    EasyPermissions.requestPermissions(new PermissionRequest.Builder(headIconActivity, 1, "android.permission.READ_EXTERNAL_STORAGE")
                            .setRationale(ResourceUtils.getString(R.string.permission_camera_request_dialog_msg))
                            .setPositiveButtonText(R.string.ok)
                            .setNegativeButtonText(R.string.common_cancel)
                            .build());
                }
                dismissDialog();
                TrackingDimensions2.createEventFacade().event_profileUpdateUserPicture(Screen.MEMBER_CENTER, "true");
                return;
            case R.id.tv_delete:
                HeadIconActivity headIconActivity2 = this.mActivity;
                // The isRegister extra defaults to true when absent. In that case the icon is
                // reset to the default picture, a CleanupRunnable runs on the executor named
                // DeleteFile, and the result code is set to 200 with no confirmation.
                if (headIconActivity2.getIntent().getBooleanExtra("isRegister", true)) {
                    headIconActivity2.headIcon.setImageResource(R.drawable.default_member_pic_b);
                    EventBus2.forName("DeleteFile").execute(new CleanupRunnable());
                    headIconActivity2.setResult(200);
                } else {
                    // Otherwise a confirmation dialog is shown: DeleteFileConfirmListener gets
                    // that dialog for OK, and cancel just dismisses it.
                    Dialog dialog = new Dialog(headIconActivity2, R.style.dialog);
                    View inflate = View.inflate(headIconActivity2, R.layout.dialog_confirm_deletions, null);
                    dialog.setContentView(inflate);
                    inflate.findViewById(R.id.btn_ok).setOnClickListener(new DeleteFileConfirmListener(headIconActivity2, dialog));
                    inflate.findViewById(R.id.btn_cancel).setOnClickListener(new DismissOnClickListener(dialog));
                    dialog.show();
                }
                // The chooser closes at once, even while the confirmation dialog is still open.
                dismissDialog();
                TrackingDimensions2.createEventFacade().event_profileUpdateUserPicture(Screen.MEMBER_CENTER, "false");
                return;
            default:
                return;
        }
    }
}
