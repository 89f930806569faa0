package com.dratatix.tv.lib.view.vip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallelio.pad.R;

import unnamed.BaseApplication;
import unnamed.ResourceUtils;

public class PremiumRemainView extends LinearLayout {
    private TextView tv_premium_remain;

    public PremiumRemainView(Context context) {
        super(context);
        initView(context);
    }

    public PremiumRemainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PremiumRemainView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context){
        inflate(context, R.layout.premium_remain, this);
        tv_premium_remain = findViewById(R.id.tv_premium_remain);
    }

    public void setTimeRemain(long vipendtime){
        long time = BaseApplication.getServerTimeSeconds();
        long temp = vipendtime-time;
        // Division is rounded up so that a partial day counts as a whole one. For example, 93600 s left
        // gives 2 days, 86400 s gives 1, and any time at or past the end gives 0.
        long days = temp <= 0 ? 0 : (temp + 86399)/86400;
        // The count is shown only below 15 days. Otherwise the view is hidden, and this method
        // never makes it visible again.
        if(days < 15) {
            tv_premium_remain.setText(ResourceUtils.getQuantityString(new Object[]{String.valueOf(days)}, R.plurals.common_remain_days_single, (int) days));
        }else {
            setVisibility(View.GONE);
        }
    }
}
