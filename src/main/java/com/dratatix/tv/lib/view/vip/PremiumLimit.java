/*
 * Shows which premium tier notice applies, either a premium plus panel or a plain premium panel,
 * never both. refreshUi decides from the shared PremiumStatus and ContentWindowState; it runs once
 * at the end of init and can be called again whenever those change. A help icon opens the activity
 * class registered as vipBindActivityClz.
 */
package com.dratatix.tv.lib.view.vip;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gallelio.pad.R;

import unnamed.ActivityRegistry;
import unnamed.ContentWindowState;
import unnamed.BaseApplication;
import unnamed.ResourceUtils;
import unnamed.PremiumStatus;

public class PremiumLimit extends FrameLayout {

    private ViewGroup mLayoutPremium;
    private ViewGroup mLayoutPremiumPlus;

    public PremiumLimit(@NonNull Context context) {
        super(context);
        init();
    }

    public PremiumLimit(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PremiumLimit(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_premium_limit, this);

        mLayoutPremiumPlus = findViewById(R.id.layoutPremiumPlus);
        mLayoutPremium = findViewById(R.id.layoutPremium);

        findViewById(R.id.iv_help_in_p_plus).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Intent is built on the application instance rather than this view's context,
                // the start goes through ResourceUtils, and the pay_type extra is fixed at 14.
                Intent intent = new Intent(
                        BaseApplication.instance, ActivityRegistry.INSTANCE.vipBindActivityClz);
                intent.putExtra("pay_type", 14);
                ResourceUtils.startActivity(intent);
            }
        });

        // Running refreshUi here sets the starting visibility, so the view is correct before any
        // caller refreshes it.
        refreshUi();
    }

    public void refreshUi() {
        PremiumStatus premiumStatus = PremiumStatus.INSTANCE;
        // The plus panel needs both the premium plus flag and a real user level of 3 or more. For
        // example, level 2 with the flag set still shows the plain premium panel.
        if (premiumStatus.hasPremiumPlus) {
            int realUserLevel = ContentWindowState.INSTANCE.getRealUserLevel();
            if (realUserLevel >= 3) {
                mLayoutPremiumPlus.setVisibility(VISIBLE);
                mLayoutPremium.setVisibility(GONE);
            } else {
                mLayoutPremiumPlus.setVisibility(GONE);
                mLayoutPremium.setVisibility(VISIBLE);
            }
        } else {
            mLayoutPremiumPlus.setVisibility(GONE);
            mLayoutPremium.setVisibility(VISIBLE);
        }
    }
}
