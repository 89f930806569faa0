/*
 * Lets the user replace their avatar with a gallery picture (request 99) or a camera photo
 * (request 98), crop it, and hand the result back to the caller. init sizes both panels from the
 * screen height, shows the stored large avatar and opens the shared choose dialog. Images return
 * through onActivityResult, which rotates them per EXIF, previews them, saves a downscaled JPEG
 * under the "head" directory path ending in "b", and switches to the crop panel. Submit writes the
 * centre of the crop to the "s" path and returns code 100; cancel or back restores the choose
 * panel with 300 or 200. EasyPermissions outcomes use codes 0 (camera) and 1 (storage), and
 * handler messages 5 and 6 end an avatar deletion.
 */
package com.gallelio.pad.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.dratatix.tv.lib.domain.User.UserInfo;
import com.gallelio.pad.R;
import com.gallelio.pad.ui.view.headicon.CropImageLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import unnamed.BaseApplication;
import unnamed.AppBaseActivity;
import unnamed.BitmapLoader;
import unnamed.CameraHelper;
import unnamed.CleanupRunnable;
import unnamed.EventBus2;
import unnamed.ExifUtils;
import unnamed.FileUtils;
import unnamed.HeadIconDialogHelper;
import unnamed.ImageUtils;
import unnamed.IoHelper;
import unnamed.LoadingDialog;
import unnamed.MessageHandler;
import unnamed.ResourceUtils;
import unnamed.UserManagerState;

public class HeadIconActivity extends AppBaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    /**
     * Code 0 is given to the camera settings dialog; onActivityResult and onPermissionsGranted
     * test the literal 0, so they must stay in step with this value.
     */
    public static final int REQUEST_CODE_CAMERA;
    public RelativeLayout chooseIconLayout;
    public RelativeLayout editIconLayout;
    public ImageView headIcon;
    public TextView editBtn;
    public CropImageLayout cropLayout;
    /**
     * Width in pixels of the avatar area, set to 95% of its height; the square crop area is also
     * derived from it.
     */
    public int cropWidth;

    static {
        REQUEST_CODE_CAMERA = 0;
    }

    public HeadIconActivity() {
        new MessageHandler.WeakMessageHandler(this);
    }

    /**
     * Uri of the most recent gallery or camera image; for gallery results it also supplies the
     * path used for the EXIF rotation lookup.
     */
    public Uri imageUri;

    /**
     * Opens the system picker for any image type; the pick comes back to onActivityResult under
     * request code 99.
     */
    public final void pickImageFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        ResourceUtils.startActivityForResult(this, intent, 99);
    }

    /**
     * Starts a camera app that writes its photo into a fresh file. This only happens when external
     * storage is mounted, cameraHelper is set and some app handles ACTION_IMAGE_CAPTURE. The file
     * path and content Uri are kept on the helper so that request 98 in onActivityResult can
     * decode the file. If the file cannot be created, nothing launches and no message is shown.
     */
    public final void captureImageFromCamera() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            CameraHelper helper = cameraHelper;
            if (helper != null) {
                // The helper's reference supplies both the Context for FileProvider and the
                // Activity that launches the capture.
                Reference<?> activityRef = helper.activityRef;
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                //只有存在可处理拍照的应用时才启动相机
                if (intent.resolveActivity(getPackageManager()) != null) {
                    File photoFile;
                    try {
                        photoFile = CameraHelper.createImageFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                        photoFile = null;
                    }
                    if (photoFile != null) {
                        // The path is stored before launching so it is still available when the
                        // result arrives.
                        helper.photoPath = photoFile.getAbsolutePath();
                        //通过FileProvider把拍照输出文件共享给相机应用
                        helper.photoUri = FileProvider.getUriForFile((Context) activityRef.get(),
                                BaseApplication.context.getPackageName() + ".fileprovider", photoFile);
                        // The content Uri, not the raw path, is handed to the camera app, together
                        // with write permission on it.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, helper.photoUri);
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        ((Activity) activityRef.get()).startActivityForResult(intent, 98);
                    }
                }
            }
        } else {
            ResourceUtils.showToast("Error!");
        }
    }

    /**
     * Picks the source for the large avatar. It uses the local "b" file when it exists and holds
     * at least 10 bytes; otherwise it uses the network large-head URL when a user is logged in,
     * and null when not. In delete mode it always passes null. Example: a 4-byte leftover file
     * counts as missing.
     */
    public final void loadHeadIcon() {
        String mOriginalPath = FileUtils.getFilesSubDir("head") + "b";
        if (!deleteModel) {
            File largeHead = new File(mOriginalPath);
            if (!largeHead.exists() || largeHead.length() < 10) {
                if (BaseApplication.userLoggedIn) {
                    mOriginalPath = BaseApplication.getUserInfo().getNetBigHead();
                } else {
                    mOriginalPath = null;
                }
            }
        } else {
            mOriginalPath = null;
        }
        BitmapLoader.loadImage(headIcon, mOriginalPath, "ImageView");
    }

    /**
     * Permission set checked with EasyPermissions.hasPermissions before any camera capture.
     */
    public final String[] cameraPermission = new String[]{
            Manifest.permission.CAMERA
    };
    public CameraHelper cameraHelper;
    public UserInfo userInfo;
    /**
     * Same path that the submit branch writes; its file Uri is what the caller receives.
     */
    public String smallHeadPath;
    public LoadingDialog loadingDialog;
    /**
     * True when the activity is started with the extra "delModel"; the stored avatar is then
     * hidden and the dialog receives false.
     */
    public boolean deleteModel = false;

    @Override
    public final void init() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            //只有android版本低于8.0才锁定屏幕
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        // The orientation lock above is applied before the base setup runs.
        super.init();
        setContentView(R.layout.activity_headicon);
        loadingDialog = new LoadingDialog(this);
        userInfo = BaseApplication.getUserInfo();
        cameraHelper = new CameraHelper(this);
        Intent intent = getIntent();
        deleteModel = intent.getBooleanExtra("delModel", false);
        smallHeadPath = FileUtils.getFilesSubDir("head") + "s";
        // The avatar area is 80% of the screen height, and its width is 95% of that height.
        // Example: a screen height of 1200 gives 960 high by 912 wide.
        int headHeight = (int) ((BaseApplication.getScreenSize()[1]) * 0.8);
        cropWidth = (int) (headHeight * 0.95);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ((RelativeLayout) findViewById(R.id.rl_headicon)).getLayoutParams();
        lp.height = headHeight;
        lp.width = cropWidth;
        chooseIconLayout = (RelativeLayout) findViewById(R.id.inc_choose_icon);
        findViewById(R.id.btn_head_icon_back).setOnClickListener(this);
        headIcon = (ImageView) findViewById(R.id.iv_head_icon);
        loadHeadIcon();
        headIcon.setOnClickListener(this);
        editBtn = (TextView) findViewById(R.id.btn_head_icon_edit);
        editBtn.setOnClickListener(this);
        // Stays disabled until onActivityResult has saved an image successfully.
        editBtn.setClickable(false);
        // HeadIconDialogHelper.instance is created on first use and shared afterwards; onClick
        // reuses the same lazy pattern.
        HeadIconDialogHelper dialogHelper = HeadIconDialogHelper.instance;
        if (dialogHelper == null) {
            dialogHelper = new HeadIconDialogHelper();
            HeadIconDialogHelper.instance = dialogHelper;
        }
        // The dialog flag is true only outside delete mode and when the user info reports an
        // avatar.
        dialogHelper.showDialog(this, deleteModel || !BaseApplication.getUserInfo().isHasAvatar() ? false : true);
        //开始配置裁剪头像的宽高
        editIconLayout = (RelativeLayout) findViewById(R.id.inc_edit_icon);
        cropLayout = (CropImageLayout) findViewById(R.id.cil_headicon_edit);
        RelativeLayout rl_edit_head = (RelativeLayout) findViewById(R.id.rl_headicon_edit);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_edit_head.getLayoutParams();
        // The crop area is a square whose side is 65% of cropWidth. Example: a cropWidth of 912
        // gives a side of 592.
        int imageWidth = (int) (0.65 * cropWidth);
        layoutParams.height = imageWidth;
        layoutParams.width = imageWidth;
        //初始化时直接隐藏裁剪页面，选择拍照或选择图片后再根据是否选择了图片来决定显示哪个界面
        editIconLayout.setVisibility(View.INVISIBLE);
        findViewById(R.id.tv_headedit_submit).setOnClickListener(this);
        findViewById(R.id.tv_headedit_cancle).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Handles clicks on the back button, the avatar, the edit button, and the crop panel's
        // submit and cancel.
        switch (v.getId()) {
            case R.id.btn_head_icon_back:
                finish();
                break;
            // Tapping the avatar reopens the choose dialog with the same flag that init uses.
            case R.id.iv_head_icon:
                String mOriginalPath = FileUtils.getFilesSubDir("head") + "b";
                File largeHead = new File(mOriginalPath);
                if (!largeHead.exists() || largeHead.length() < 10) {
                    mOriginalPath = BaseApplication.getUserInfo().getNetBigHead();
                }
                HeadIconDialogHelper dialogHelper = HeadIconDialogHelper.instance;
                if (dialogHelper == null) {
                    dialogHelper = new HeadIconDialogHelper();
                    HeadIconDialogHelper.instance = dialogHelper;
                }
                dialogHelper.showDialog(this, deleteModel || !BaseApplication.getUserInfo().isHasAvatar() ? false : true);
                break;
            // Switches from the choose panel to the crop panel.
            case R.id.btn_head_icon_edit:
                editIconLayout.setVisibility(View.VISIBLE);
                chooseIconLayout.setVisibility(View.GONE);
                break;
            // Saves the cropped small avatar, records its path, returns result 100 with the file
            // Uri and finishes.
            case R.id.tv_headedit_submit:
                String SPATH = FileUtils.getFilesSubDir("head") + "s";
                FileOutputStream outputStream = null;
                try {
                    File imageFile = new File(SPATH);
                    if (!imageFile.exists()) {
                        imageFile.createNewFile();
                    }
                    outputStream = new FileOutputStream(SPATH);
                    // When no cropped bitmap comes back, nothing is written, yet the path is still
                    // recorded and result 100 is still sent.
                    Bitmap croppedSmallImage = this.cropLayout.getCroppedBitmap();
                    if (croppedSmallImage != null) {
                        // 从中心等比压缩 然后再裁剪
                        if (croppedSmallImage.getWidth() > 512) {
                            croppedSmallImage = Bitmap.createScaledBitmap(croppedSmallImage, 512, 512, true);
                        }
                        // Keeps the central three quarters and drops one eighth on each side.
                        // Example: a 512x512 input gives a 384x384 region starting at (64,64).
                        Bitmap centerBitmap = Bitmap.createBitmap(croppedSmallImage, croppedSmallImage.getWidth() / 8, croppedSmallImage.getHeight() / 8, croppedSmallImage.getWidth() * 3 / 4, croppedSmallImage.getHeight() * 3 / 4);
                        centerBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                    }
                    userInfo.setLocalSmallHead(SPATH);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Runs on both success and IOException, so the stream is closed either way.
                    IoHelper.closeQuietly(outputStream);
                }
                Intent dataIntent = new Intent();
                // smallHeadPath equals SPATH, so the Uri points at the file just written.
                dataIntent.setData(Uri.fromFile(new File(smallHeadPath)));
                dataIntent.putExtra("ChangeIcon", true);
                setResult(100, dataIntent);
                finish();
                break;
            // Cancel shows the placeholder, reloads the stored avatar and sets 300 when logged in
            // or 200 when not. It then returns to the choose panel without finishing.
            case R.id.tv_headedit_cancle:
                headIcon.setImageResource(R.drawable.default_member_pic_b);
                loadHeadIcon();
                if (BaseApplication.userLoggedIn) {
                    setResult(300);
                } else {
                    setResult(200);
                }
                chooseIconLayout.setVisibility(View.VISIBLE);
                editIconLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // On success it clears the network head URLs, posts a CleanupRunnable on the
            // "DeleteFile" channel, broadcasts user state 5, returns 101 and finishes.
            case 5:
                loadingDialog.closeDialog();
                ResourceUtils.showToast(ResourceUtils.getString(R.string.delete_head_success));
                //通知删除头像
                EventBus2.channel("DeleteFile").post(new CleanupRunnable());
                headIcon.setImageResource(R.drawable.default_member_pic_b);
                userInfo.setNetBigHead("");
                userInfo.setNetSmallHead("");
                UserManagerState.Companion tracker = UserManagerState.Companion;
                UserManagerState.Companion.sendUserStateBroadcast(5);
                setResult(101);
                finish();
                break;
            // On failure it only closes the loading dialog and shows a toast; the activity stays
            // open.
            case 6:
                ResourceUtils.showToast(ResourceUtils.getString(R.string.delete_head_failed));
                loadingDialog.closeDialog();
                break;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 0 || requestCode == 1) {
            if (requestCode == 0 && EasyPermissions.hasPermissions(HeadIconActivity.this, cameraPermission)) {
                captureImageFromCamera();
            } else if (requestCode == 1 && EasyPermissions.hasPermissions(HeadIconActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                pickImageFromGallery();
            }
        }
        // 接收用户头像
        if (requestCode == 99) {
            // A cancelled pick returns null data, and nothing changes then.
            if (intent == null) {
                return;
            }
            //获取选取的图片，并显示出来
            Bitmap originalBitmap = null;
            try {
                Uri uri = intent.getData();
                imageUri = uri;
                if (uri != null) {
                    // The content Uri is resolved to a file path before the sampled decode.
                    originalBitmap = ImageUtils.decodeSampledBitmap(ImageUtils.getPathFromUri(uri));
                }
                // The EXIF angle is applied through a matrix so the image is upright; the
                // unrotated source is recycled once the copy exists.
                int rotate = ExifUtils.getRotation(ImageUtils.getPathFromUri(imageUri));
                if (rotate != 0) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotate);
                    Bitmap temp = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), matrix, true);
                    originalBitmap.recycle();
                    originalBitmap = temp;
                }
            } catch (Exception e1) {
                // A decode or rotation failure is only logged; the null check below then decides
                // which branch runs.
                e1.printStackTrace();
            }
            if (originalBitmap != null) {
                headIcon.setImageBitmap(originalBitmap);
                // The preview and the crop view both get the full rotated bitmap; only the saved
                // copy is shrunk.
                cropLayout.setImageBitmap(originalBitmap);
                String mPath = FileUtils.getFilesSubDir("head") + "b";
                FileOutputStream outputStream = null;
                try {
                    File imageFile = new File(mPath);
                    if (!imageFile.exists()) {
                        imageFile.createNewFile();
                    }
                    outputStream = new FileOutputStream(imageFile);
                    Bitmap scaleBitmap = null;
                    int width = originalBitmap.getWidth();
                    int height = originalBitmap.getHeight();
                    // Divides both sides by 1.5 until neither exceeds 1080, which roughly keeps
                    // the aspect ratio. Example: 4000x3000 becomes 2666x2000, then 1777x1333, then
                    // 1184x888, then 789x592.
                    while (height > IMAGE_MAX_QUALITY || width > IMAGE_MAX_QUALITY) {
                        width = (int) (width / 1.5);
                        height = (int) (height / 1.5);
                    }
                    scaleBitmap = Bitmap.createScaledBitmap(originalBitmap, width, height, false);
                    // Saves as JPEG at quality 100 and records it as the local large head; the
                    // edit button is enabled only after these steps succeed.
                    scaleBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    userInfo.setLocalBigHead(mPath);
                    outputStream.flush();
                    outputStream.close();
                    editBtn.setClickable(true);
                    editBtn.setAlpha(1.0f);
                } catch (Exception e) {
                    editBtn.setClickable(false);
                    editBtn.setAlpha(0.5f);
                    e.printStackTrace();
                } finally {
                    IoHelper.closeQuietly(outputStream);
                }
                // The crop panel opens whether or not the saved copy was written.
                editIconLayout.setVisibility(View.VISIBLE);
                chooseIconLayout.setVisibility(View.GONE);
            } else {
                editBtn.setClickable(false);
                editBtn.setAlpha(0.5f);
            }
        } else if (requestCode == 98) {
            Bitmap photo = null;
            try {
                // Uses the path and Uri that captureImageFromCamera stored, and decodes only when
                // both are set.
                String photoPath = cameraHelper.photoPath;
                Uri uri = cameraHelper.photoUri;
                imageUri = uri;
                if (uri != null && !TextUtils.isEmpty(photoPath)) {
                    photo = ImageUtils.decodeSampledBitmap(photoPath);
                }
                // Reads the rotation from the file path, because the camera wrote straight to that
                // file.
                int rotate = ExifUtils.getRotation(photoPath);
                if (rotate != 0) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotate);
                    Bitmap temp = Bitmap.createBitmap(photo, 0, 0, photo.getWidth(), photo.getHeight(), matrix, true);
                    photo.recycle();
                    photo = temp;
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            if (photo != null) {
                headIcon.setImageBitmap(photo);
                cropLayout.setImageBitmap(photo);
                String mPath = FileUtils.getFilesSubDir("head") + "b";
                FileOutputStream outputStream = null;
                try {
                    File imageFile = new File(mPath);
                    if (!imageFile.exists()) {
                        imageFile.createNewFile();
                    }
                    outputStream = new FileOutputStream(imageFile);
                    Bitmap scaleBitmap = null;
                    int width = photo.getWidth();
                    int height = photo.getHeight();
                    // Same 1.5-step shrink to at most 1080 per side as the gallery branch.
                    while (height > IMAGE_MAX_QUALITY || width > IMAGE_MAX_QUALITY) {
                        width = (int) (width / 1.5);
                        height = (int) (height / 1.5);
                    }
                    scaleBitmap = Bitmap.createScaledBitmap(photo, width, height, false);
                    scaleBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    userInfo.setLocalBigHead(mPath);
                    outputStream.flush();
                    outputStream.close();
                    editBtn.setClickable(true);
                    editBtn.setAlpha(1.0f);
                } catch (Exception e) {
                    editBtn.setClickable(false);
                    editBtn.setAlpha(0.5f);
                    e.printStackTrace();
                } finally {
                    IoHelper.closeQuietly(outputStream);
                }
                editIconLayout.setVisibility(View.VISIBLE);
                chooseIconLayout.setVisibility(View.GONE);
            } else {
                editBtn.setClickable(false);
                editBtn.setAlpha(0.5f);
            }
        } else {
            editBtn.setClickable(false);
            editBtn.setAlpha(0.5f);
        }
    }

    /**
     * Upper bound in pixels for each side of the saved large avatar.
     */
    private static final int IMAGE_MAX_QUALITY = 1080;

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back performs the same reset as cancel and then passes the key to the base class, whose
        // return value is used for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            headIcon.setImageResource(R.drawable.default_member_pic_b);
            loadHeadIcon();
            if (BaseApplication.userLoggedIn) {
                setResult(300);
            } else {
                setResult(200);
            }
            chooseIconLayout.setVisibility(View.VISIBLE);
            editIconLayout.setVisibility(View.GONE);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded to EasyPermissions, which leads on to onPermissionsDenied or
        // onPermissionsGranted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public final void onPermissionsDenied(int requestCode, List<String> perms) {
        Objects.toString(perms);
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            if (requestCode == 0) {//请求照相机权限时被永久拒绝显示dialog
                String desc = ResourceUtils.getString(R.string.permission_denied_dialog_title);
                String title = ResourceUtils.getString(R.string.permission_camera_denied_dialog_msg);
                String open = ResourceUtils.getString(R.string.sidemenu_setting);
                String exit = ResourceUtils.getString(R.string.permission_denied_dialog_btn_exit);

                String rationale = TextUtils.isEmpty(title) ? getString(R.string.rationale_ask_again) : title;
                String titles = TextUtils.isEmpty(desc) ? getString(R.string.title_settings_dialog) : desc;
                String positiveButton = TextUtils.isEmpty(open) ? getString(android.R.string.ok) : open;
                String negativeButton = TextUtils.isEmpty(exit) ? getString(android.R.string.cancel) : exit;

                // Code 0 comes back to onActivityResult, which retries the camera capture if camera
                // permission is then held.
                new AppSettingsDialog.Builder(this).setRationale(rationale).setTitle(titles).setPositiveButton(positiveButton)
                        .setNegativeButton(negativeButton).setRequestCode(REQUEST_CODE_CAMERA).build().show();
            }
            // The storage dialog uses code 1, which onActivityResult maps to retrying the picker.
            if (requestCode == 1) {//请求读取存储权限时被永久拒绝显示dialog
                String desc = ResourceUtils.getString(R.string.permission_denied_dialog_title);
                String title = ResourceUtils.getString(R.string.permission_denied_dialog_desc_phone);
                String open = ResourceUtils.getString(R.string.sidemenu_setting);
                String exit = ResourceUtils.getString(R.string.permission_denied_dialog_btn_exit);

                String rationale = TextUtils.isEmpty(title) ? getString(R.string.rationale_ask_again) : title;
                String titles = TextUtils.isEmpty(desc) ? getString(R.string.title_settings_dialog) : desc;
                String positiveButton = TextUtils.isEmpty(open) ? getString(android.R.string.ok) : open;
                String negativeButton = TextUtils.isEmpty(exit) ? getString(android.R.string.cancel) : exit;

                new AppSettingsDialog.Builder(this).setRationale(rationale).setTitle(titles).setPositiveButton(positiveButton)
                        .setNegativeButton(negativeButton).setRequestCode(1).build().show();
            }
        }
    }

    @Override
    public final void onPermissionsGranted(int requestCode, List<String> perms) {
        Objects.toString(perms);
        if (requestCode == 0 && EasyPermissions.hasPermissions(HeadIconActivity.this, cameraPermission)) {
            captureImageFromCamera();
        }
        if (requestCode == 1 && EasyPermissions.hasPermissions(HeadIconActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            pickImageFromGallery();
        }
    }

}
