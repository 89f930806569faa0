/*
 * Runs the tablet sign-in screen as five sliding panels inside one sized container: a start panel
 * with social and partner buttons, an email login form, a two-step email registration and a
 * forgot-password form. onCreate sets the layout and reads the launch flag, while init sizes the
 * container and initView wires each panel. Clicks arrive in onClick, which validates input, fills
 * the shared userInfo and starts tasks that are handed loginCallback. handleMessage reacts to the
 * loading, success, failure and password-mail codes, and on success it routes to the home screen
 * or a pending action. currentPanel tracks the visible panel so the back key can retrace the path.
 */
package com.gallelio.pad.ui.activity;

import unnamed.BaseApplication;
import unnamed.TrackingDimensions2;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratatix.tv.lib.analytics.helper.AnalyticsHelper;
import com.dratatix.tv.lib.deeplink.DeepLinkState;
import com.dratatix.tv.lib.domain.User.UserInfo;
import com.dratatix.tv.lib.handler.PlayerInterface;
import unnamed.ImageLoader;
import com.dratatix.tv.lib.manager.FacebookLoginHelper;
import unnamed.EventBus2;
import com.dratatix.tv.lib.manager.SessionManager;
import com.dratatix.tv.lib.request.task.RegisterTask;
import com.dratatix.tv.lib.request.task.RedeemTask;
import com.dratatix.tv.lib.request.task.ForgetPasswordTask;
import com.dratatix.tv.lib.state.TrackingState;
import com.dratatix.tv.lib.ui.base.BaseActivity;
import unnamed.AppBaseActivity;
import com.dratatix.tv.lib.utils.config.FeatureFlags;
import com.dratatix.tv.lib.utils.config.StartupHelper;
import com.dratatix.tv.lib.utils.encryption.PasswordEncryptor;
import com.dratatix.tv.lib.utils.prefs.PrefKeys;
import unnamed.PreferenceStore;
import com.dratatix.tv.lib.utils.tracking.EventTracker;
import com.dratatix.tv.lib.utils.tracking.TrackingUtils;
import com.dratatix.tv.lib.utils.tracking.screen.ScreenTracker;
import com.dratatix.tv.lib.utils.LoginManager;
import com.dratatix.tv.lib.utils.ValidationUtils;
import com.dratatix.tv.lib.utils.ArrayUtils;
import unnamed.ResourceUtils;
import com.dratatix.tv.lib.utils.ColorUtils;
import com.dratatix.tv.lib.utils.FileUtils;
import com.dratatix.tv.lib.utils.KeyboardUtils;
import com.dratatix.tv.lib.utils.DebugLog;
import com.dratatix.tv.lib.view.CircularImageView;
import com.dratatix.tv.lib.view.dialog.ExitConfirmDialog;
import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.gallelio.pad.R;
import com.gallelio.pad.ui.activity.vip.TvOnBoardingWelcomeActivity;
import com.gallelio.pad.ui.activity.vip.VipIntroductionActivity;
import com.gallelio.pad.ui.activity.vip.VipTransferActivity;
import com.gallelio.pad.ui.helper.PolicyHelper;
import com.gallelio.pad.ui.helper.VipHelper;
import com.gallelio.pad.ui.view.LineEditText;
import com.gallelio.pad.ui.view.dialog.LoadingDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Implementing OnClickListener lets a single onClick switch serve every button registered with
 * setOnClickListener(this). Anonymous listeners handle the social, partner, agreement-link and
 * skip buttons separately.
 */
public class LoginActivity extends BaseActivity implements OnClickListener {
    /**
     * Taken from ResourceUtils when the field is initialised. It is used for the input method
     * service and for building the head-icon intent.
     */
    private Context appContext = ResourceUtils.getContext();
    /**
     * True while PrefKeys.LAUNCH_SCREEN is false or unset. In that mode the back button is hidden,
     * the background stays transparent, the skip button shows, the back key on the start panel
     * asks to exit, and login success goes to HomeActivity. Otherwise the screen acts as a dimmed
     * popup over its caller.
     */
    private boolean isLaunchScreen;
    private LoadingDialog progressDialog;
    /**
     * Holds "Facebook" or "Email", set by the matching button. onPause reads it, and so does the
     * success branch, which copies it into the LOGIN_METHOD dimension. Any value other than
     * "Email", null included, makes success track the social login screen.
     */
    private String loginMethod;
    /**
     * Starts true and is set false only by tv_locallogin_regist. Both the register back button and
     * the back key read it to decide which panel registration returns to.
     */
    private boolean isRegisterFromMain = true;
    /**
     * Wraps this activity. Every login, register, reset-password and social login call in this
     * class is handed this same instance.
     */
    private PlayerInterface.Callback loginCallback = new PlayerInterface.Callback(this);

    /**
     * These four slide animations are created lazily on the first forward or backward switch and
     * then reused for every later switch.
     */
    private TranslateAnimation slideOutRight;
    private TranslateAnimation slideInLeft;
    private TranslateAnimation slideOutLeft;
    private TranslateAnimation slideInRight;
    /**
     * Each of these five panels sits inside loginLayout. Exactly one is visible at a time, and
     * currentPanel points at it.
     */
    private RelativeLayout loginPanel;
    private RelativeLayout localLoginPanel;
    private RelativeLayout registerPanel;
    private RelativeLayout registSubmitPanel;
    private RelativeLayout forgetPasswordPanel;
    private RelativeLayout loginLayout;

    /**
     * Both are set in init from the screen height. Field widths, button widths and the login
     * button height are all taken as fractions of these two values.
     */
    private int contentWidth;
    private int contentHeight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs first, before the launch preference is read and before any view exists.
        StartupHelper.initialize();
        // The preference is inverted. An absent or false LAUNCH_SCREEN value gives isLaunchScreen
        // true, and a stored true gives false.
        isLaunchScreen = !PreferenceStore.getBoolean(PrefKeys.LAUNCH_SCREEN, false);
        progressDialog = new LoadingDialog(this);
        // The layout is set before super.onCreate. init and initView look up views by id, so the
        // content view has to be in place for them.
        setContentView(R.layout.activity_login);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        // Index 1 of the screen size is the height. For a 1000 px screen, contentHeight is 800 and
        // contentWidth is 760 (0.95 of the height).
        contentHeight = (int) (BaseApplication.getScreenSize()[1] * 0.8);
        // 它会跟随contentHeight等比例缩放
        contentWidth = (int) (contentHeight * 0.95);
        loginLayout = (RelativeLayout) findViewById(R.id.rl_login);
        LayoutParams loginLayoutParams = loginLayout.getLayoutParams();
        loginLayoutParams.height = contentHeight;
        loginLayoutParams.width = contentWidth;
        loginLayout.setLayoutParams(loginLayoutParams);
        // Touching anywhere in the container dismisses the keyboard. Returning false leaves the
        // touch unconsumed, so child views still receive it.
        loginLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                hideKeyboard();
                return false;
            }
        });

        // Cached once here. Email login and both registration steps write names, credentials and
        // profile fields into this object before starting their tasks.
        userInfo = BaseApplication.getUserInfo();

        View loginContainer = findViewById(R.id.rl_login_container);
        // In popup mode the container gets a black fill with 0x66 alpha to dim the screen behind.
        // In launch mode it is fully transparent.
        if (!isLaunchScreen) {
            loginContainer.setBackgroundColor(ColorUtils.parseColor("#66000000"));
        } else {
            loginContainer.setBackgroundColor(0x00000000);
        }
    }

    @Override
    protected void initView() {
        initLoginPanel();
        initLocalLoginPanel();
        initLocalRegistPanel();
        initRegistSubmitPanel();
        initForgetPasswordPanel();
        initAgreementText();
    }

    private void initLoginPanel() {
        loginPanel = (RelativeLayout) findViewById(R.id.inc_login);
        // The start panel is the initial currentPanel. Without this assignment the back key would
        // match no panel and fall through to the default handling.
        currentPanel = loginPanel;
        View backButton = findViewById(R.id.tv_login_back);
        backButton.setOnClickListener(this);
        View skipButton = findViewById(R.id.tv_tourist);
        skipButton.setOnClickListener(this);

        // The tv_tourist skip button is hidden in both branches. Only the back button depends on
        // the launch flag, since a launch screen has nothing beneath it to go back to.
        if (isLaunchScreen) {
            backButton.setVisibility(View.GONE);
            skipButton.setVisibility(View.GONE);
        } else {
            backButton.setVisibility(View.VISIBLE);
            skipButton.setVisibility(View.GONE);
        }

        View localLoginBtn = findViewById(R.id.tv_local_login);
        localLoginBtn.setOnClickListener(this);
        View localRegistBtn = findViewById(R.id.tv_local_regist);
        localRegistBtn.setOnClickListener(this);
        CheckBox checkBox = (CheckBox) findViewById(R.id.cb_registsubmit_data);
        checkBox
                .setOnCheckedChangeListener(new OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            PreferenceStore.putInt("is_agree_use_personal_info", 0);
                        } else {
                            PreferenceStore.putInt("is_agree_use_personal_info", 1);
                        }
                    }
                });
        // The social button and the two partner buttons are each sized to 60% of contentWidth, for
        // example 760 → 456 px.
        initFacebookButton();
        initSingtelButton();
        initNowEButton();

        View tnc = findViewById(R.id.tv_tnc_ph);
        // The terms view is visible only when FeatureFlags.isTncVisible returns true.
        if (FeatureFlags.isTncVisible()) {
            tnc.setVisibility(View.VISIBLE);
        } else {
            tnc.setVisibility(View.GONE);
        }
    }

    private void initFacebookButton() {
        View faceBookBtn = findViewById(R.id.btn_facebook);
        LayoutParams facebookLayoutParam = faceBookBtn.getLayoutParams();
        // The new width only takes effect once it is reapplied through setLayoutParams.
        facebookLayoutParam.width = (int) (contentWidth * 0.6);
        faceBookBtn.setLayoutParams(facebookLayoutParam);
        faceBookBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // loginMethod is set before the login starts so that onPause and the success
                // branch of handleMessage see "Facebook".
                loginMethod = "Facebook";
                EventTracker.getInstance().trackEvent("Facebook Login");
                EventTracker.getInstance().trackEvent("Registration", "Facebook Login", null);
                // The social SDK returns its result through onActivityResult, which forwards every
                // result to FacebookLoginHelper's callback manager.
                FacebookLoginHelper.getInstance().login(LoginActivity.this, loginCallback);
            }

        });
    }

    private void initSingtelButton() {
        View singtelBtn = findViewById(R.id.btn_singtel);
        LayoutParams singtelLayoutParam = singtelBtn.getLayoutParams();
        singtelLayoutParam.width = (int) (contentWidth * 0.6);
        // When the flag is off, the button is hidden and the method returns early, so no click
        // listener is attached.
        if (FeatureFlags.isSingtelEnabled()) {
            singtelBtn.setVisibility(View.VISIBLE);
        } else {
            singtelBtn.setVisibility(View.GONE);
            return;
        }
        singtelBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsHelper.onSingtelClicked();
                TrackingDimensions2.setDimension(Dimension.SUBSCRIPTION_SOURCE, "Singtel");
                // The trigger point is stored in TrackingState. On login success, handleMessage
                // copies any non-null value into the PARTNER_TRIGGER_POINT dimension.
                TrackingState.INSTANCE.triggerPoint = "VIU_APP_ST_BTN";
                TrackingDimensions2.createEventFacade().event_profileSubscription(Screen.LOGIN);
                EventTracker.getInstance().trackEvent("Registration", "Singtel Login", null);

                Intent intent = new Intent(ResourceUtils.getContext(), VipTransferActivity.class);
                // Opens VipTransferActivity with pay_type 1. The other partner button passes 5,
                // and handlePendingAction passes 7 and 9.
                intent.putExtra("pay_type", 1);
                ResourceUtils.startActivity(intent);

                // Only popup mode closes here. In launch mode this activity stays underneath, so
                // leaving the transfer screen returns to the sign-in panels.
                if (!isLaunchScreen) {
                    finish();
                }
            }
        });
    }

    private void initNowEButton() {
        View nowEBtn = findViewById(R.id.btn_nowe);
        LayoutParams singtelLayoutParam = nowEBtn.getLayoutParams();
        singtelLayoutParam.width = (int) (contentWidth * 0.6);
        // Follows the same pattern as initSingtelButton: when the flag is off, the button is
        // hidden and gets no listener.
        if (FeatureFlags.isNowEEnabled()) {
            nowEBtn.setVisibility(View.VISIBLE);
        } else {
            nowEBtn.setVisibility(View.GONE);
            return;
        }
        nowEBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackingDimensions2.setDimension(Dimension.SUBSCRIPTION_SOURCE, "NowE");
                // Unlike the other partner button, this one writes PARTNER_TRIGGER_POINT directly
                // instead of going through TrackingState.triggerPoint.
                TrackingDimensions2.setDimension(Dimension.PARTNER_TRIGGER_POINT, "VIU_APP_ST_BTN");
                TrackingDimensions2.createEventFacade().event_profileSubscription(Screen.LOGIN);
                Intent intent = new Intent(ResourceUtils.getContext(), VipTransferActivity.class);
                intent.putExtra("pay_type", 5);
                ResourceUtils.startActivity(intent);

                if (!isLaunchScreen) {
                    finish();
                }
            }
        });
    }

    private void hideKeyboard() {
        View windowToken = loginLayout;
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE. The window token comes from
        // loginLayout, which is attached to this window for as long as the screen shows.
        InputMethodManager localInputMethodManager = (InputMethodManager) this.appContext.getSystemService("input_method");
        if (localInputMethodManager.isActive()) {
            localInputMethodManager.hideSoftInputFromWindow(windowToken.getWindowToken(), 0);
        }
    }


    /**
     * Shared by the name and mobile fields, so typing in either refreshes the next button. The
     * refresh itself only looks at the name.
     */
    private TextWatcher registTextWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateNextButtonState();
        }
    };

    /**
     * forgetPasswordNotice shows either the invalid-email text from onClick or the email-not-found
     * text sent through handleMessage.
     */
    private TextView forgetPasswordNotice;
    private View forgetPasswordSubmit;
    private EditText forgetPasswordEmail;

    private void initForgetPasswordPanel() {
        forgetPasswordPanel = (RelativeLayout) findViewById(R.id.inc_forget_psw);
        // Every sub-panel starts GONE, so only loginPanel is visible after initView.
        forgetPasswordPanel.setVisibility(View.GONE);
        findViewById(R.id.btn_forget_psw_back).setOnClickListener(this);
        forgetPasswordNotice = (TextView) forgetPasswordPanel.findViewById(R.id.tv_notice);

        forgetPasswordEmail = (EditText) findViewById(R.id.let_forgetpsw_email);
        // 等比例放大
        forgetPasswordEmail.setWidth((int) (contentWidth * 0.7));
        forgetPasswordEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // This listener refers to forgetPasswordSubmit, which is assigned further down in
                // this method. That works because the watcher only fires on later text changes. An
                // empty field makes submit unclickable.
                if (forgetPasswordEmail.getEditableText().toString().equals("")) {
                    forgetPasswordSubmit.setClickable(false);
                } else {
                    forgetPasswordSubmit.setClickable(true);
                }
            }
        });

        forgetPasswordSubmit = findViewById(R.id.btn_forgetpsw_submit);
        // Attaching the listener also makes the view clickable. The submit branch of onClick
        // validates the email whatever the clickable state is.
        forgetPasswordSubmit.setOnClickListener(this);
    }

    private EditText registUsername;
    private EditText registPassword;

    /**
     * Second registration step: the email and password that RegisterTask sends, together with the
     * profile fields filled in during step one.
     */
    private void initRegistSubmitPanel() {
        registSubmitPanel = (RelativeLayout) findViewById(R.id.inc_regist_submit);
        registSubmitPanel.setVisibility(View.GONE);
        findViewById(R.id.tv_registsubmit_back).setOnClickListener(this);

        registUsername = (EditText) findViewById(R.id.let_regist_username);
        registUsername.setWidth((int) (contentWidth * 0.6));
        registPassword = (EditText) findViewById(R.id.let_regist_psw);
        registPassword.setWidth((int) (contentWidth * 0.6));

        findViewById(R.id.btn_regist_submit).setOnClickListener(this);
    }

    private LineEditText registName;
    private LineEditText registMobile;
    private View registerNextButton;
    private CircularImageView userIconView;

    /**
     * First registration step: a required display name, an optional mobile number and an optional
     * avatar.
     */
    private void initLocalRegistPanel() {
        registerPanel = (RelativeLayout) findViewById(R.id.inc_local_regist);
        registerPanel.setVisibility(View.GONE);

        findViewById(R.id.btn_register_back).setOnClickListener(this);
        // No listener is attached here. updateNextButtonState attaches this activity as the
        // listener once the name field holds text.
        registerNextButton = findViewById(R.id.btn_register_next);

        registName = (LineEditText) findViewById(R.id.let_regist_name);
        registName.setWidth((int) (contentWidth * 0.6));
        registName.addTextChangedListener(registTextWatcher);
        registName.setFocusable(true);
        registName.setFocusableInTouchMode(true);

        registMobile = (LineEditText) findViewById(R.id.let_regist_mobile);
        registMobile.setWidth((int) (contentWidth * 0.6));
        registMobile.addTextChangedListener(registTextWatcher);

        // The avatar area opens HeadIconActivity with request code 99, and the outcome is handled
        // in onActivityResult.
        findViewById(R.id.ll_user_icon).setOnClickListener(this);
        userIconView = (CircularImageView) findViewById(R.id.civ_regist_icon);
    }

    /**
     * Only the name is checked. For example, an empty name gives 0.5 alpha and no clicks, while
     * "A" gives full alpha, clicks on and the listener set again. Resetting the same listener on
     * every keystroke changes nothing.
     */
    protected void updateNextButtonState() {
        if (registName.getEditableText().toString().equals("")) {
            registerNextButton.setAlpha(0.5f);
            registerNextButton.setClickable(false);
        } else {
            registerNextButton.setAlpha(1f);
            registerNextButton.setClickable(true);
            registerNextButton.setOnClickListener(this);
        }
    }

    /**
     * Inputs for email login. Their values are read through LineEditText.getString when the login
     * button is pressed.
     */
    private LineEditText localLoginUsername;
    private LineEditText localLoginPassword;

    private void initLocalLoginPanel() {
        localLoginPanel = (RelativeLayout) findViewById(R.id.inc_local_login);
        localLoginPanel.setVisibility(View.GONE);

        localLoginUsername = (LineEditText) findViewById(R.id.let_locallogin_username);
        localLoginUsername.setWidth((int) (contentWidth * 0.6));
        localLoginPassword = (LineEditText) findViewById(R.id.let_locallogin_psw);
        localLoginPassword.setWidth((int) (contentWidth * 0.6));

        findViewById(R.id.btn_local_login_back).setOnClickListener(this);
        View loginButton = findViewById(R.id.btn_locallogin_login);
        loginButton.setOnClickListener(this);
        LayoutParams loginButtonLayoutParams = loginButton.getLayoutParams();
        // Sized from the content box, for example 0.3 × 760 = 228 px wide and 0.07 × 800 = 56 px
        // high.
        loginButtonLayoutParams.width = (int) (contentWidth * 0.3);
        loginButtonLayoutParams.height = (int) (contentHeight * 0.07);
        loginButton.setLayoutParams(loginButtonLayoutParams);

        findViewById(R.id.tv_locallogin_regist).setOnClickListener(this);
        findViewById(R.id.tv_locallogin_forgetpsw).setOnClickListener(this);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // The analytics start hook runs on every onStart, after the base class has handled the
        // lifecycle call.
        AnalyticsHelper.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The main login screen is tracked only in popup mode. The launch screen records no screen
        // event here.
        if (!isLaunchScreen) {
            EventTracker.getInstance().trackEvent("Login Main");
            TrackingDimensions2.createEventFacade().screen_login();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * True only after a picked image has been read. When it is false at the registration next
     * step, VipHelper.markDefaultAvatar is called.
     */
    private boolean hasCustomIcon = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the social SDK first, whatever the request code, so its
        // login can finish before the avatar handling below.
        FacebookLoginHelper.getCallbackManager().onActivityResult(requestCode, resultCode, data);

        // 99: HeadIconActivity 返回的头像选择结果
        if (requestCode == 99 && resultCode == 200) {
            // Result 200 brings back the bundled default picture and clears the custom flag.
            userIconView.setImageResource(R.drawable.default_member_pic_s);
            hasCustomIcon = false;
        } else if (requestCode == 99 && resultCode == 100) {
            // Result 100 expects the chosen image URI in data. With null data the picture is left
            // as it is and the flag is cleared.
            if (data == null) {
                hasCustomIcon = false;
                return;
            }
            try {
                // The stream is closed right after decoding. A close failure is ignored because
                // the bitmap is already in memory.
                InputStream in = getContentResolver().openInputStream(data.getData());
                Bitmap bitmap = BitmapFactory.decodeStream(in, null, null);
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
                userIconView.setImageBitmap(bitmap);
                hasCustomIcon = true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                DebugLog.e("LoginActivity onActivityResult 用户头像读取失败");
                hasCustomIcon = false;
            }
        } else if (requestCode == 99 && resultCode == 300) {
            // Result 300 shows the bundled default at once, then asks ImageLoader to replace it
            // with the user's network small head image.
            userIconView.setImageResource(R.drawable.default_member_pic_s);
            hasCustomIcon = false;
            //设置成默认的头像图标
            String url = BaseApplication.getUserInfo().getNetSmallHead();
            ImageLoader.load(userIconView, url, "ImageView");
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // The tracker's current source is reset whenever the screen pauses after social login was
        // chosen.
        if ("Facebook".equals(loginMethod)) {
            EventTracker.currentSource = "";
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Handles every view registered with setOnClickListener(this). Forward moves use switchPanel
     * and backward moves use returnToPanel, so animation direction and currentPanel stay
     * consistent.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login_back: {
                finish();
                break;
            }

            case R.id.tv_local_login: {
                switchPanel(loginPanel, localLoginPanel);

                AnalyticsHelper.onEmailLoginShown();
                TrackingDimensions2.createEventFacade().screen_emailLogin();
                // loginMethod becomes "Email" as soon as the email panel opens, not when the login
                // button is pressed.
                loginMethod = "Email";
                EventTracker.getInstance().trackEvent("Email Login");
                break;
            }

            case R.id.tv_local_regist: {
                switchPanel(loginPanel, registerPanel);
                AnalyticsHelper.onRegisterPageShown();
                TrackingDimensions2.createEventFacade().screen_registerByEmailStep1();
                EventTracker.getInstance().trackEvent("Free Registration 1");
                // Focus is requested before the keyboard is shown so that typing starts in the
                // name field.
                registName.requestFocus();
                KeyboardUtils.showKeyboard(registName);
                break;
            }

            case R.id.tv_tourist: {
                // In launch mode nothing lies beneath, so HomeActivity is started before
                // finishing. In popup mode finishing uncovers the caller.
                if (isLaunchScreen) {
                    ResourceUtils.startActivity(HomeActivity.class);
                    finish();
                } else {
                    finish();
                }
                break;
            }

            case R.id.tv_locallogin_forgetpsw: {
                switchPanel(localLoginPanel, forgetPasswordPanel);
                TrackingDimensions2.createEventFacade().screen_forgotPassword();
                EventTracker.getInstance().trackEvent("Forgot Password");
                break;
            }

            case R.id.btn_forget_psw_back: {
                returnToPanel(forgetPasswordPanel, localLoginPanel);
                break;
            }

            case R.id.btn_forgetpsw_submit: {
                // The old notice is cleared first so that an earlier error or not-found message
                // does not stay on screen.
                forgetPasswordNotice.setText("");

                if (ValidationUtils.isEmailValid(forgetPasswordEmail
                        .getEditableText().toString().trim())) {
                    ForgetPasswordTask forgetPasswordTask = new ForgetPasswordTask(loginCallback);
                    // The task receives the literal "phone" and the trimmed email as its two
                    // arguments. Its outcome comes back as codes 200003 or 200004.
                    forgetPasswordTask.execute(
                            "phone",
                            forgetPasswordEmail.getText().toString().trim());
                } else {
                    // Clearing the field fires the email watcher, which makes submit unclickable
                    // until something is typed again.
                    forgetPasswordEmail.setText("");
                    forgetPasswordNotice
                            .setText(ResourceUtils.getString(R.string.illegal_email));
                }

                break;
            }
            case R.id.btn_locallogin_login: {
                String userName = localLoginUsername.getString();
                String userPassword = localLoginPassword.getString();

                // The toast appears if either field is empty.
                if (ArrayUtils.isEmpty(userName)
                        || ArrayUtils.isEmpty(userPassword)) {
                    ResourceUtils.showToast(ResourceUtils.getString(R.string.EmailOrPsw_No_Null));
                } else {

                    // The login runs only when the user name passes isEmailValid. The dialog is
                    // shown first, and the success and failure branches of handleMessage close it.
                    if (ValidationUtils.isEmailValid(userName)) {
                        progressDialog.showDialog();
                        userInfo.setUserName(userName);
                        // Only the encrypted form of the password is stored on userInfo.
                        userInfo.setPassword(PasswordEncryptor.encrypt(userPassword));
                        LoginManager.login(loginCallback);
                    }
                }
                break;
            }
            case R.id.btn_register_back: {
                // The return target depends on isRegisterFromMain. The cached icon file is then
                // deleted and the default picture restored, so a later registration starts without
                // the old avatar.
                if (isRegisterFromMain) {
                    returnToPanel(registerPanel, loginPanel);
                } else {
                    returnToPanel(registerPanel, localLoginPanel);
                }
                deleteCachedIcon();
                userIconView.setImageResource(R.drawable.default_member_pic_s);
                break;
            }
            case R.id.btn_register_next: {
                // The name is required. The mobile number is optional, but if present it must pass
                // isPhoneValid after trimming, otherwise a toast shows and the panel stays.
                if (ArrayUtils.isEmpty(registName.getString())) {
                    ResourceUtils.showToast(ResourceUtils.getString(R.string.login_page_user_name_non_null_android));
                    return;
                }
                if (!ArrayUtils.isEmpty(registMobile.getText().toString())) {
                    if (!ValidationUtils.isPhoneValid(registMobile.getText().toString().trim())) {
                        ResourceUtils.showToast(ResourceUtils.getString(R.string.login_page_input_8_phone_number));
                        return;
                    }
                }

                // Birthday is always set empty and gender 3. These step-one values stay on
                // userInfo until the step-two submit.
                userInfo.setBirthday("");
                userInfo.setGender(3);
                userInfo.setNickName(registName.getString());
                userInfo.setMobile(registMobile.getString());
                // Without a custom picture, VipHelper.markDefaultAvatar is called before moving
                // on.
                if (!hasCustomIcon) {
                    VipHelper.markDefaultAvatar();
                }
                switchPanel(registerPanel, registSubmitPanel);
                AnalyticsHelper.onRegisterNextStep();
                TrackingDimensions2.createEventFacade().screen_registerByEmailStep2();
                EventTracker.getInstance().trackEvent("Free Registration 2");
                break;
            }
            case R.id.btn_regist_submit: {
                // Validation and the register request are handled in submitRegistration.
                submitRegistration();
                break;
            }
            case R.id.tv_registsubmit_back: {
                returnToPanel(registSubmitPanel, registerPanel);
                break;
            }
            case R.id.ll_user_icon: {
                // Request code 99 matches the three result branches in onActivityResult.
                Intent intent = new Intent(appContext, HeadIconActivity.class);
                ResourceUtils.startActivityForResult(this, intent, 99);
                break;
            }

            case R.id.tv_locallogin_regist: {
                isRegisterFromMain = false;
                switchPanel(localLoginPanel, registerPanel);

                AnalyticsHelper.onRegisterPageShown();
                TrackingDimensions2.createEventFacade().screen_registerByEmailStep1();
                EventTracker.getInstance().trackEvent("Free Registration 1");
                registName.requestFocus();
                KeyboardUtils.showKeyboard(registName);
                break;
            }
        }
    }

    /**
     * Deletion runs on the "DeleteFile" executor, away from the click handler. A null path or a
     * missing file is skipped.
     */
    private void deleteCachedIcon() {
        EventBus2.getExecutor("DeleteFile").execute(new Runnable() {
            @Override
            public void run() {
                String path = FileUtils.getCachedIconPath();

                if (path != null) {
                    File image = new File(path);
                    if (image.exists()) {
                        FileUtils.deleteFile(image);
                    }
                }
            }
        });
    }

    /**
     * Checks run in order: empty email, empty password, email format, password format. For
     * example, a valid email with an empty password shows only the password toast. The
     * registration event is tracked for every valid email, whether or not the password passes.
     */
    private void submitRegistration() {
        String userName = registUsername.getEditableText().toString();
        String psw = registPassword.getEditableText().toString();

        if (ArrayUtils.isEmpty(userName)) {
            ResourceUtils.showToast(ResourceUtils.getString(R.string.email_no_null));
        } else if (ArrayUtils.isEmpty(psw)) {
            ResourceUtils.showToast(ResourceUtils.getString(R.string.psw_no_null));
        } else if (ValidationUtils.isEmailValid(userName)) {
            userInfo.setUserName(userName);
            if (ValidationUtils.isPasswordValid(psw)) {
                userInfo.setPassword(PasswordEncryptor.encrypt(psw));
                RegisterTask registTask = new RegisterTask(loginCallback);
                // The dialog is shown before execute, and the result codes handled in
                // handleMessage close it. "pad" is the argument passed to the task.
                progressDialog.showDialog();
                registTask.execute("pad");
                KeyboardUtils.hideKeyboard(registUsername);
            }

            EventTracker.getInstance().trackEvent("Registration", "Email Registration", null);
        }
    }

    /**
     * Moves forward: the outgoing panel slides left and the incoming one comes in from the right.
     * Visibility changes right after each animation starts, and the animation keeps drawing. Both
     * forward animations are built together, so checking one of them is enough.
     */
    private void switchPanel(ViewGroup visibleView, ViewGroup goneView) {
        if (slideOutLeft == null) {
            initForwardAnimations();
        }

        visibleView.startAnimation(slideOutLeft);
        visibleView.setVisibility(View.GONE);
        goneView.startAnimation(slideInRight);
        goneView.setVisibility(View.VISIBLE);

        currentPanel = goneView;
    }

    /**
     * Moves backward, mirroring switchPanel. When the target is the start panel, the keyboard is
     * dismissed.
     */
    private void returnToPanel(ViewGroup visibleView, ViewGroup goneView) {
        if (slideOutRight == null) {
            initBackwardAnimations();
        }

        visibleView.startAnimation(slideOutRight);
        visibleView.setVisibility(View.GONE);
        goneView.startAnimation(slideInLeft);
        goneView.setVisibility(View.VISIBLE);
        if (goneView == loginPanel) {
            KeyboardUtils.hideKeyboard(loginPanel);
        }

        currentPanel = goneView;
    }

    private void initBackwardAnimations() {
        // RELATIVE_TO_SELF values are fractions of the view's own width. This animation moves from
        // 0 to +1 width, off to the right, in 300 ms.
        slideOutRight = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        slideOutRight.setDuration(300);

        // Comes in from one full width on the left (-1) to its place (0) in 300 ms.
        slideInLeft = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        slideInLeft.setDuration(300);
    }

    private void initForwardAnimations() {
        // Comes in from one width on the right (+1) to 0 in 300 ms.
        slideInRight = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        slideInRight.setDuration(300);

        // Slides the current panel from 0 to -1 width, off to the left, in 300 ms.
        slideOutLeft = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, -1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        slideOutLeft.setDuration(300);
    }

    /**
     * The base class handles the message first. The codes below match the comments beside each
     * case, and any other code is ignored.
     */
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            // 显示加载框
            case 1000016:
                progressDialog.showDialog();
                break;
            // 关闭加载框
            case 100002:
                progressDialog.closeDialog();
                break;
            // 登录成功
            case 200001: {
                ResourceUtils.showToast(ResourceUtils.getString(R.string.Login_Success));
                // Tracking dimensions are set before the screen event: login method, account name
                // and any stored partner trigger point.
                TrackingDimensions2.setDimension(Dimension.LOGIN_METHOD, loginMethod);
                TrackingDimensions2.setDimension(Dimension.USER_EMAIL, BaseApplication.getUserInfo().getUserName());
                if (TrackingState.INSTANCE.triggerPoint != null) {
                    TrackingDimensions2.setDimension(Dimension.PARTNER_TRIGGER_POINT, TrackingState.INSTANCE.triggerPoint);
                }
                if ("Email".equals(loginMethod)) {
                    ScreenTracker.trackScreen(Screen.EMAIL_LOGIN);
                } else {
                    ScreenTracker.trackScreen(Screen.FACEBOOK_LOGIN);
                }

                //统一处理登陆成功相关的业务
                progressDialog.closeDialog();
                // Result 888 is set before finish so the calling activity receives it.
                setResult(888);
                // In launch mode BaseActivity.finishAll runs before HomeActivity is started. In
                // popup mode the session is updated and any deep link or pending action runs
                // before this screen closes.
                if (isLaunchScreen) {
                    BaseActivity.finishAll();
                    ResourceUtils.startActivity(HomeActivity.class);
                } else {
                    SessionManager.updateSession(6);
                    handleDeepLink();
                    handlePendingAction();
                }
                finish();
                break;
            }
            // 登录失败
            case 200002:
                // On failure the dialog is closed and the entered values stay in place for another
                // attempt.
                progressDialog.closeDialog();
                ResourceUtils.showToast(ResourceUtils.getString(R.string.login_page_login_error_android));
                break;

            // 找回密码邮件发送成功
            case 200003:
                ResourceUtils.showToast(ResourceUtils.getString(R.string.login_page_send_email_success));
                break;

            // 邮箱不存在
            case 200004:
                // A not-found email is shown inline on the forgot-password panel instead of as a
                // toast.
                forgetPasswordNotice.setText(ResourceUtils.getString(R.string.login_page_email_not_exist));
                break;
            default:
                break;
        }
    }

    private void handleDeepLink() {
        // This only acts when the launching intent carries is_deeplink true. In that case the
        // current activity is treated as HomeActivity and asked to open the member centre.
        boolean isDeepLink = getIntent().getBooleanExtra("is_deeplink", false);
        if (isDeepLink) {
            DebugLog.e("DeepLink跳转，登陆成功后打开会员中心");
            HomeActivity activity = (HomeActivity) AppBaseActivity.getCurrentActivity();
            if (activity != null) {
                activity.openMemberCenter();
            }
        }
    }

    private void handlePendingAction() {
        // The action extra defaults to -1, which matches no case. Case 1 opens transfer for
        // non-VIP users or redeem type "appredeem". Cases 2 and 3 pick a screen by VIP status.
        // Case 4 always opens transfer with pay_type 9.
        int actionType = getIntent().getIntExtra("action", -1);
        Intent intent = null;
        switch (actionType) {
            case 1:
                if (!VipHelper.isVipUser()
                        || "appredeem".equals(DeepLinkState.INSTANCE.redeemType)) {
                    ResourceUtils.startActivity(VipTransferActivity.class);
                }
                break;
            case 2:
                if (VipHelper.isVipUser()) {
                    ResourceUtils.startActivity(VipIntroductionActivity.class);
                } else {
                    ResourceUtils.startActivity(VipTransferActivity.class);
                }
                break;
            case 3:
                if (VipHelper.isVipUser()) {
                    ResourceUtils.startActivity(TvLoginActivity.class);
                } else {
                    intent = new Intent(ResourceUtils.getContext(), VipTransferActivity.class);
                    intent.putExtra("pay_type", 7);
                    ResourceUtils.startActivity(intent);
                }
                break;
            case 4:
                intent = new Intent(ResourceUtils.getContext(), VipTransferActivity.class);
                intent.putExtra("pay_type", 9);
                ResourceUtils.startActivity(intent);
                break;
            case 5:
                // For VIP users, the code extra is redeemed through the current HomeActivity's
                // callback. Nothing runs if there is no current activity or the code is empty.
                // Non-VIP users get the onboarding screen with a fade.
                if (VipHelper.isVipUser()) {
                    Activity activity = AppBaseActivity.getCurrentActivity();
                    String code = getIntent().getStringExtra("code");
                    if (activity != null && !ArrayUtils.isEmpty(code)) {
                        RedeemTask redeemTask = new RedeemTask(
                                ((HomeActivity) activity).getCallback());
                        redeemTask.execute(code);
                    }
                } else {
                    ResourceUtils.startActivity(TvOnBoardingWelcomeActivity.class);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Makes the whole string one link that forwards clicks to listener. The underline is removed
     * and a fully opaque colour is applied over the same range.
     */
    private void makeLinkSpan(SpannableString spanableInfo, final OnClickListener listener) {
        spanableInfo.setSpan(new ClickableSpan() {
            public void onClick(View v) {
                listener.onClick(v);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);      //去掉超链接的下划线
            }
        }, 0, spanableInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置超链接文本可点击
        spanableInfo.setSpan(new ForegroundColorSpan(0xFF63B5F7), 0, spanableInfo.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);               //控制超链接颜色
    }


    private void initAgreementText() {
        // The first sentence is built from s1 to s5, with s2 and s4 as links. The second is built
        // from s6 to s8, with s7 linking to the privacy page.
        SpannableString s1 = new SpannableString(getString(R.string.login_page_accept_viu_service));
        SpannableString s2 = new SpannableString(getString(R.string.login_rule));
        SpannableString s3 = new SpannableString(getString(R.string.and_android));
        SpannableString s4 = new SpannableString(getString(R.string.login_page_privacy_declare));
        SpannableString s5 = new SpannableString(getString(R.string.login_page_restraint_android));

        SpannableString s6 = new SpannableString(getString(R.string.login_page_i_dont_agree_android));
        SpannableString s7 = new SpannableString(getString(R.string.login_page_personal_infomation_collection));
        SpannableString s8 = new SpannableString(getString(R.string.login_page_promotion_information_android));

        makeLinkSpan(s2, new OnClickListener() {
            @Override
            public void onClick(View v) {
                PolicyHelper.openLoginRule();
            }
        });
        makeLinkSpan(s4, new OnClickListener() {
            @Override
            public void onClick(View v) {
                PolicyHelper.openPrivacyDeclaration();
            }
        });
        makeLinkSpan(s7, new OnClickListener() {
            @Override
            public void onClick(View v) {
                PolicyHelper.openPrivacyDeclaration();
            }
        });

        // TextUtils.concat keeps each part's spans, so the links stay clickable in the joined
        // text.
        CharSequence cs = TextUtils.concat(s1, s2, s3, s4, s5);
        CharSequence cs2 = TextUtils.concat(s6, s7, s8);

        TextView txtTerms = (TextView) findViewById(R.id.txt_terms);
        txtTerms.setText(cs);
        // LinkMovementMethod is needed for ClickableSpan to receive taps. The transparent
        // highlight hides the pressed-link background.
        txtTerms.setMovementMethod(LinkMovementMethod.getInstance());
        txtTerms.setHighlightColor(0x00000000);

        TextView txtPromotion = (TextView) findViewById(R.id.txt_promotion);
        txtPromotion.setText(cs2);
        txtPromotion.setMovementMethod(LinkMovementMethod.getInstance());
        txtPromotion.setHighlightColor(0x00000000);
        View skipButton = findViewById(R.id.skip_button);
        skipButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ResourceUtils.startActivity(HomeActivity.class);
                LoginActivity.this.finish();
            }
        });
        // INVISIBLE rather than GONE keeps the skip button's space in the layout when it is hidden
        // in popup mode.
        if (isLaunchScreen) {
            skipButton.setVisibility(View.VISIBLE);
        } else {
            skipButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled here. A handled back returns true, and any other key goes
        // to the base class.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // currentPanel starts as loginPanel, set in initLoginPanel, and every switchPanel
                // or returnToPanel call updates it.
                if (isLaunchScreen && currentPanel == loginPanel) {
                    // On a launch screen, pressing back at the start panel asks for exit
                    // confirmation instead of closing.
                    ExitConfirmDialog.show(this);
                } else {
                    if (currentPanel == loginPanel) {
                        return super.onKeyDown(keyCode, event);
                    } else if (currentPanel == forgetPasswordPanel) {
                        returnToPanel(forgetPasswordPanel, localLoginPanel);
                    } else if (currentPanel == registerPanel) {
                        if (isRegisterFromMain) {
                            returnToPanel(registerPanel, loginPanel);
                        } else {
                            returnToPanel(registerPanel, localLoginPanel);
                        }
                        deleteCachedIcon();
                        userIconView.setImageResource(R.drawable.default_member_pic_s);
                    } else if (currentPanel == registSubmitPanel) {
                        returnToPanel(registSubmitPanel, registerPanel);
                    } else if (currentPanel == localLoginPanel) {
                        returnToPanel(localLoginPanel, loginPanel);
                    } else {
                        return super.onKeyDown(keyCode, event);
                    }
                }
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Assigned in init from BaseApplication. Shared by the email login and both registration
     * steps.
     */
    private UserInfo userInfo;

    /**
     * Written by initLoginPanel, switchPanel and returnToPanel. Read only by onKeyDown.
     */
    private View currentPanel;
}
