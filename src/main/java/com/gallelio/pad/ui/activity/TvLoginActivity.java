/*
 * Lets the user enter a six-digit TV pairing code and sends it through TvPinBinder. The binder
 * reports back with messages on the activity's weak handler, handled in handleMessage. A code
 * stored in UpgradeFlowState.TV_PIN_CODE is prefilled once and then cleared. Message 11001 means
 * success: it either opens the pay page or the activated onboarding screen, depending on the
 * pending upgrade action and the user level. Message 11002 marks all six digits as errors. Message
 * 11005 shows the same error for premium users and otherwise clears the code and moves to the
 * welcome screen.
 */
package com.gallelio.pad.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Message;
import android.view.View;

import com.gallelio.pad.R;
import com.gallelio.pad.ui.activity.vip.TvOnBoardingActivatedActivity;
import com.gallelio.pad.ui.activity.vip.TvOnBoardingWelcomeActivity;
import com.gallelio.pad.ui.view.VerifyCodeView;
import com.gallelio.tracking.analytics.ViuFirebaseAnalyticsScreenView;

import java.util.regex.Pattern;

import unnamed.AnalyticsEvents;
import unnamed.AnalyticsLogging;
import unnamed.AppBaseActivity;
import unnamed.BaseApplication;
import unnamed.MessageHandler;
import unnamed.PayPageLauncher;
import unnamed.ResourceUtils;
import unnamed.StringUtils2;
import unnamed.TrackingDimensions2;
import unnamed.TvPinBinder;
import unnamed.UpgradeFlowState;
import unnamed.UserUtils;

public class TvLoginActivity extends AppBaseActivity {

    public static final int DEFAULT_VALUE;
    public final MessageHandler.WeakMessageHandler handler = new MessageHandler.WeakMessageHandler(this);
    public VerifyCodeView codeView;
    public TvPinBinder presenter;
    public View sendCodeButton;
    public View errorView;
    public View rootView;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final void init() {
        // Orientation is forced only below API 26 (O).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }

        super.init();

        // The binder is given this activity's handler, so its replies arrive in handleMessage.
        presenter = new TvPinBinder(handler);
    }

    @Override
    public final void initView() {
        super.initView();

        rootView = ResourceUtils.inflate(R.layout.activity_tv_login);
        setContentView(rootView);

        View closeButton = rootView.findViewById(R.id.btn_back);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        errorView = findViewById(R.id.tv_pin_code_error);
        sendCodeButton = findViewById(R.id.btn_send_code);
        sendCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = codeView.getEditContent();
                // The code is sent only when it is exactly six digits; "12345" or "12a456" is not
                // sent. The entered event below still fires on every tap.
                if (!StringUtils2.isEmpty(content) && Pattern.compile("^\\d{6}$").matcher(content).matches()) {
                    presenter.bindPinCode(content);
                }

                TrackingDimensions2.createEventFacade().event_1viu_pairing_code_entered();
            }
        });

        codeView = (VerifyCodeView) findViewById(R.id.verify_code_view);
        codeView.setInputCompleteListener(new CodeInputCompleteListener(this));

        String code = UpgradeFlowState.INSTANCE.TV_PIN_CODE;
        // Only a stored code of exactly six characters is prefilled. It is then cleared so it is
        // not applied a second time.
        if (!StringUtils2.isEmpty(code) && code.length() == 6) {
            codeView.setCode(code);
            UpgradeFlowState.INSTANCE.TV_PIN_CODE = "";
        }
    }

    /** The code view's listener: its text watcher reaches this screen's views through it. */
    public static final class CodeInputCompleteListener implements VerifyCodeView.OnInputCompleteListener {
        public final TvLoginActivity loginActivity;

        public CodeInputCompleteListener(TvLoginActivity loginActivity) {
            this.loginActivity = loginActivity;
        }

        @Override
        public void onInputComplete(String content) {
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        AnalyticsEvents.logScreenName("TV Login");
        AnalyticsLogging.logAnalyticsEvent(new ViuFirebaseAnalyticsScreenView.TVInputCode());
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        // Only 11001, 11002 and 11005 are handled; other codes fall through after the superclass
        // handler.
        switch (msg.what) {
        case 11001:
            UpgradeFlowState upgradeFlowState = UpgradeFlowState.INSTANCE;
            int type;
            // A premium action needs user level 2 and premium_plus needs level 3. For example,
            // level 2 with "tvupgrade_premium_plus" opens the pay page and returns, leaving the
            // action set and this screen open.
            if ("tvupgrade_premium".equals(upgradeFlowState.TV_UPGRADE_ACTION)) {
                type = 2;
                if (UserUtils.getUserLevel() < 2) {
                    PayPageLauncher.launch();
                    return;
                }
            } else if ("tvupgrade_premium_plus".equals(upgradeFlowState.TV_UPGRADE_ACTION)) {
                type = 2;
                if (UserUtils.getUserLevel() < 3) {
                    PayPageLauncher.launch();
                    return;
                }
            } else {
                // Any other action, including an empty one, is sent on as type 1.
                type = 1;
            }
            // The action is cleared only on the path that reaches the activated screen, which then
            // replaces this one.
            upgradeFlowState.TV_UPGRADE_ACTION = "";
            Intent intent = new Intent(BaseApplication.instance, TvOnBoardingActivatedActivity.class);
            intent.putExtra("type", type);
            ResourceUtils.startActivity(intent);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            finish();
            break;
        case 11002:
            TrackingDimensions2.createEventFacade().event_1viu_pairing_code_failure();
            // All six digit views get the error background; digitViews must hold at least six
            // entries.
            for (int i = 0; i < 6; i++) {
                codeView.digitViews[i].setBackgroundResource(R.drawable.code_verify_bg_error);
            }
            errorView.setVisibility(View.VISIBLE);
            break;
        case 11005:
            // For a premium-or-above user, 11005 is treated as a pairing failure. Otherwise the
            // code is fully cleared and the welcome screen opens without finishing this one.
            if (UserUtils.isPremiumOrAbove()) {
                for (int i = 0; i < 6; i++) {
                    codeView.digitViews[i].setBackgroundResource(R.drawable.code_verify_bg_error);
                }
                errorView.setVisibility(View.VISIBLE);
                TrackingDimensions2.createEventFacade().event_1viu_pairing_code_failure();
            } else {
                codeView.resetDigitBackgrounds();
                for (int i = 0; i < 6; i++) {
                    codeView.digitViews[i].setText("");
                }
                codeView.editText.setText("");
                codeView.resetDigitBackgrounds();
                errorView.setVisibility(View.GONE);
                ResourceUtils.navigateTo(TvOnBoardingWelcomeActivity.class);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
            break;
        }
    }
}
