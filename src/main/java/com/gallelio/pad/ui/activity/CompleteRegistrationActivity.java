/*
 * Runs a two-page registration form: the first page collects a display name, an optional mobile
 * number and an optional avatar, and the second collects email and password before sending the
 * request. Both pages live in one layout, and goToNextPage and goToPreviousPage slide between them
 * by animating and toggling visibility. Field values are written into the UserInfo taken from
 * BaseApplication, RegistrationRequest is given the handler, and handleMessage closes the loading
 * dialog and then finishes, offers a retry dialog or shows a network error. Avatar picking goes
 * through HeadIconActivity with request code 99, and its result code decides which picture is
 * shown.
 */
package com.gallelio.pad.ui.activity;

import handler.WeakHandler;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratatix.tv.lib.domain.User.UserInfo;
import unnamed.BaseApplication;
import com.dratatix.tv.lib.ui.base.BaseActivity;
import com.dratatix.tv.lib.view.CircularImageView;
import com.gallelio.pad.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import util.Validator;
import util.DialogUtil;
import util.FileUtil;
import util.StringUtil;
import unnamed.ResourceUtils;
import util.KeyboardUtil;

import request.RegistrationRequest;
import session.SessionManager;
import dialog.LoadingDialog;
import common.AppInitializer;
import image.ImageDisplayer;

import manager.SocialLoginManager;
import manager.TaskExecutor;
import manager.OperationNotifier;

public class CompleteRegistrationActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout firstStepLayout;
    private View nextButton;
    private CircularImageView iconImage;
    private EditText nameInput;
    private TextView mobileView;
    private LinearLayout submitLayout;
    private EditText usernameInput;
    private EditText passwordInput;
    private TranslateAnimation nextInAnimation;
    private TranslateAnimation nextOutAnimation;
    private TranslateAnimation previousOutAnimation;
    private TranslateAnimation previousInAnimation;

    /**
     * Handed to RegistrationRequest in submitRegistration; the message codes this screen reacts to
     * are handled in handleMessage.
     */
    private WeakHandler.HandlerCallback handler = new WeakHandler.HandlerCallback(this);

    private UserInfo userInfo;
    private LoadingDialog loadingDialog;
    /**
     * Not the device width: init derives both sizes from the screen height, and the views size
     * themselves from these two values.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Read from the CompleteRegisterType intent extra with a default of 0; only the value 1
     * changes the result code set on completion.
     */
    private int registerType;

    private TextWatcher nameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Re-evaluated on every edit so that the next button's enabled look follows whether
            // the name field is empty.
            updateNextButtonState();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * True only while an image picked through HeadIconActivity is shown in iconImage; while it is
     * false, moving to the second page clears the session.
     */
    private boolean hasIcon = false;

    private void goToNextPage(ViewGroup current, ViewGroup next) {
        // Animations are built on first use and then reused, so each direction allocates its pair
        // only once.
        if (nextOutAnimation == null) {
            createNextPageAnimations();
        }
        // The outgoing page moves one own width to the left while the next page enters from one
        // width to the right; visibility is then swapped so that only the new page stays in the
        // layout.
        current.startAnimation(nextOutAnimation);
        current.setVisibility(View.GONE);

        next.startAnimation(nextInAnimation);
        next.setVisibility(View.VISIBLE);
    }

    private void goToPreviousPage(ViewGroup current, ViewGroup previous) {
        if (previousOutAnimation == null) {
            createPreviousPageAnimations();
        }
        // Mirror of goToNextPage: the current page leaves to the right and the previous one comes
        // back from the left.
        current.startAnimation(previousOutAnimation);
        current.setVisibility(View.GONE);

        previous.startAnimation(previousInAnimation);
        previous.setVisibility(View.VISIBLE);
    }

    /**
     * Checks run in a fixed order, and the first failure shows its message and returns: empty
     * email, empty password, invalid email, invalid password. The email is stored in userInfo
     * before the password is checked, so a rejected password still leaves the new email there.
     * Only when all checks pass is the loading dialog shown and the request sent.
     */
    private void submitRegistration() {
        String email = usernameInput.getEditableText().toString();
        String password = passwordInput.getEditableText().toString();
        if (StringUtil.isEmpty(email)) {
            ResourceUtils.showMessage(ResourceUtils.getString(R.string.login_page_empty_email));
            return;
        }

        if (StringUtil.isEmpty(password)) {
            ResourceUtils.showMessage(ResourceUtils.getString(R.string.login_page_empty_password));
            return;
        }

        if (Validator.isValidEmail(email)){
            userInfo.setUserName(email);
        }else {
            ResourceUtils.showToast(R.string.login_page_input_valid_email);
            return;
        }

        if (Validator.isValidPassword(password)) {
            userInfo.setPassword(password);
        } else {
            ResourceUtils.showToast(R.string.login_page_input_valid_digital_password);
            return;
        }

        // Shown before the request starts; each result code handled in handleMessage closes it
        // again.
        loadingDialog.showDialog();
        new RegistrationRequest(handler).register(userInfo);
        KeyboardUtil.hideKeyboard(usernameInput);
    }

    private void initFirstStepViews() {
        firstStepLayout = (LinearLayout) findViewById(R.id.inc_complete_registration);
        findViewById(R.id.tv_back).setOnClickListener(this);
        // set next page button
        nextButton = findViewById(R.id.tv_register_next);
        nextButton.setOnClickListener(this);
        // Starts disabled because the name field is empty at this point; updateNextButtonState
        // takes over once the user types.
        nextButton.setClickable(false);
        nextButton.setAlpha(0.5f);

        // set name
        nameInput = (EditText) findViewById(R.id.et_register_name);
        // Example: a 1000 px tall screen gives screenWidth 760, so this field is 456 px wide.
        nameInput.setWidth((int) (screenWidth * 0.6));
        nameInput.addTextChangedListener(nameWatcher);
        nameInput.setFocusable(true);
        nameInput.setFocusableInTouchMode(true);
        nameInput.requestFocus();

        mobileView = (TextView) findViewById(R.id.et_register_mobile);
        mobileView.setWidth((int) (screenWidth * 0.6));

        iconImage = findViewById(R.id.civ_register_icon);
        findViewById(R.id.ll_user_icon).setOnClickListener(this);
    }

    private void createNextPageAnimations() {
        // animations
        nextInAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        nextInAnimation.setDuration(300);

        nextOutAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF,  0f, Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        nextOutAnimation.setDuration(300);
    }

    private void createPreviousPageAnimations() {
        // animations
        previousOutAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,   1f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        previousOutAnimation.setDuration(300);

        previousInAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        previousInAnimation.setDuration(300);
    }

    private void initSecondStepViews() {
        // set second page submit layout
        submitLayout = (LinearLayout) findViewById(R.id.inc_complete_registration_submit);
        // Hidden at start so that only the first page shows until the next button is pressed.
        submitLayout.setVisibility(View.GONE);

        // set back button
        findViewById(R.id.tv_register_back).setOnClickListener(this);

        // set input width
        usernameInput = (EditText) findViewById(R.id.et_register_username);
        usernameInput.setWidth((int) (screenWidth * 0.6));

        passwordInput = (EditText) findViewById(R.id.et_register_psw);
        passwordInput.setWidth((int) (screenWidth * 0.6));

        // set submit button
        View submit = findViewById(R.id.btn_register_submit);
        submit.setOnClickListener(this);
        ViewGroup.LayoutParams submitLP = submit.getLayoutParams();
        // With screenWidth 760 and screenHeight 800, the button becomes 380 by 56 px.
        submitLP.width = (int) (screenWidth * 0.5);
        submitLP.height = (int) (screenHeight * 0.07);
        submit.setLayoutParams(submitLP);
    }

    protected void updateNextButtonState() {
        String name = nameInput.getEditableText().toString();
        // Only an exactly empty string disables the button; the click handler checks the name
        // again with StringUtil.isEmpty before moving on.
        if (name.equals("")) {
            nextButton.setAlpha(0.5f);
            nextButton.setClickable(false);
        } else {
            nextButton.setAlpha(1.0f);
            nextButton.setClickable(true);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 10008:
                // 提交成功，通知外部
                loadingDialog.closeDialog();
                // A missing CompleteRegisterType extra gives registerType 0 and so result code
                // 100; only the value 1 gives 101.
                if (registerType == 1) {
                    setResult(101);
                } else {
                    setResult(100);
                }
                OperationNotifier.notifyOperation(7);
                finish();
                break;
            // Keeps the entered data and lets the user choose between editing the email and
            // leaving the screen.
            case 10009:
                loadingDialog.closeDialog();
                showConfirmDialog();
                break;
            // The form stays filled, so the user can submit again.
            case 10010:
                loadingDialog.closeDialog();
                ResourceUtils.showToast(R.string.network_error_msg);
                break;
        }
    }

    private void showConfirmDialog() {
        DialogUtil.DialogListener l = new DialogUtil.DialogListener() {
            @Override
            public void onConfirmListener() {
                // Confirm clears only the email field and focuses it; the password and the
                // first-page data stay.
                usernameInput.setText("");
                usernameInput.requestFocus();
            }

            @Override
            public void onCancelListener() {
                // Cancel closes the whole registration screen without setting a result code here.
                finish();
            }
        };

        String title = ResourceUtils.getString(R.string.complete_registration_exist_user_dialog_title);
        String message = ResourceUtils.getString(R.string.complete_registration_exist_user_dialog_desc);
        String confirm = ResourceUtils.getString(R.string.complete_registration_exist_user_dialog_confirm_btn);
        DialogUtil.showConfirmDialog(this, l, title, message, confirm, ResourceUtils.getString(R.string.later));
    }

    @Override
    protected void init() {
        // Both sizes come from the screen height: a height of 1000 px gives screenHeight 800 and
        // screenWidth 760. The view setup methods read these fields, so they must be set before
        // initFirstStepViews and initSecondStepViews run.
        screenHeight = (int) (BaseApplication.getScreenSize()[1] * 0.8);
        screenWidth = (int) (screenHeight * 0.95);

        RelativeLayout rootLayout = (RelativeLayout) findViewById(R.id.rl_root);
        ViewGroup.LayoutParams lp = rootLayout.getLayoutParams();
        lp.height = screenHeight;
        lp.width = screenWidth;
        rootLayout.setLayoutParams(lp);

        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unconsumed, so it still reaches the layout's
                // normal handling after the keyboard is hidden.
                KeyboardUtil.hideKeyboard(rootLayout);

                return false;
            }
        });

        // Every value set during both steps goes into this object, which is the one passed to
        // RegistrationRequest.
        userInfo = BaseApplication.getUserInfo();
    }

    @Override
    protected void initView() {
        initFirstStepViews();
        initSecondStepViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded first so the social login manager sees every result, including those for
        // request code 99.
        SocialLoginManager.getInstance().onActivityResult(requestCode, resultCode, data);

        if (requestCode == 99 && resultCode == 200) {
             // Result 200 from the avatar picker puts back the default picture.
             iconImage.setImageResource(R.drawable.default_member_pic_s);
             hasIcon = false;
        } else if (requestCode == 99 && resultCode == 100) {

            // A result without data keeps the current picture but marks it as not set.
            if (data == null) {
                hasIcon = false;
                return;
            }

            InputStream in = null;
            try {
                in = this.getContentResolver().openInputStream(data
                        .getData());
                // Decoded at full size from the returned content URI; the stream is closed in
                // finally whether or not decoding succeeds.
                Bitmap bitmap = BitmapFactory.decodeStream(in, null, null);
                iconImage.setImageBitmap(bitmap);
                hasIcon = true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                hasIcon = false;
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Result 300 first shows the default picture, then loads the user's network small head
        // image over it; hasIcon stays false, so the session is still cleared on the next step.
        if (requestCode == 99 && resultCode == 300) {
            iconImage.setImageResource(R.drawable.default_member_pic_s);
            hasIcon = false;
            ImageDisplayer.display(iconImage,
                    BaseApplication.getUserInfo().getNetSmallHead(), "ImageView");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                deleteTempFile();
                finish();
                break;
            case R.id.tv_register_next:
                // go to second step register page and hide first page
                String name = nameInput.getText().toString();
                if (StringUtil.isEmpty(name)) {
                    ResourceUtils.showMessage(ResourceUtils.getString(R.string.login_page_empty_user_name));
                    return;
                }

                // The mobile number is optional: it is validated, trimmed, only when the field is
                // non-empty.
                if (!StringUtil.isEmpty(mobileView.getText().toString()) && !Validator.isValidMobile(mobileView.getText().toString().trim())) {
                    ResourceUtils.showMessage(ResourceUtils.getString(R.string.login_page_input_8_phone_number));
                    return;
                }
                // The first page has no birthday or gender fields, so these get fixed values
                // before moving on.
                userInfo.setBirthday("");
                userInfo.setGender(3);
                userInfo.setNickName(nameInput.getText().toString().trim());
                userInfo.setMobile(mobileView.getText().toString().trim());

                if(!hasIcon) SessionManager.clearSession();
                goToNextPage(firstStepLayout, submitLayout);
                break;
            case R.id.tv_register_back:
                // back to first page
                goToPreviousPage(submitLayout, firstStepLayout);
                break;
            case R.id.btn_register_submit:
                submitRegistration();
                break;
            case R.id.ll_user_icon:
                // Request code 99 ties the avatar picker to the matching branches in
                // onActivityResult.
                ResourceUtils.startActivityForResult(CompleteRegistrationActivity.this, new Intent(ResourceUtils.getContext(), HeadIconActivity.class), 99);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout and the loading dialog are set up before super.onCreate, so both already
        // exist when the base class's onCreate runs.
        AppInitializer.initialize();
        loadingDialog = new LoadingDialog(this);
        setContentView(R.layout.activity_complete_registration);
        registerType = getIntent().getIntExtra("CompleteRegisterType", 0);
        // Sensor landscape is requested only below Android O.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Hands the deletion to a TaskExecutor task named DeleteFile; inside it, a null path or a file
     * that does not exist is skipped.
     */
    private void deleteTempFile(){
        TaskExecutor executor = TaskExecutor.createTask("DeleteFile");
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String filePath = FileUtil.getTempFilePath();
                if(filePath != null) {
                    File file = new File(filePath);
                    if(file.exists()) FileUtil.deleteFile(file);
                }
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
