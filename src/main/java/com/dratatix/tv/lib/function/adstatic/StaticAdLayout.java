/*
 * A FrameLayout that requests a banner for itself and shows the banner when the reply arrives.
 * getStaticAd stores a new instance id and passes the handler wrapper to StaticAdFactory.
 * handleMessage ignores replies whose id does not match the latest one, so an older request cannot
 * replace a newer ad; it then swaps in the delivered view. reSet, run by every constructor,
 * empties and hides the layout.
 */
package com.dratatix.tv.lib.function.adstatic;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.MessageHandler;
import unnamed.ViewUtils;

public class StaticAdLayout extends FrameLayout implements  MessageHandler {
    public StaticAdLayout(Context context) {
        super(context);
        initDefault();
    }

    private void initDefault() {
        reSet();
    }

    public StaticAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDefault();

    }

    public StaticAdLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDefault();
    }

    private String sign;
    private MessageHandler.WeakMessageHandler handler = new MessageHandler.WeakMessageHandler(this);

    public void getStaticAd(String adUnit, int index, int videoId) {
        sign = ViewUtils.generateInstanceId();
        StaticAdFactory.getAdView(handler, adUnit, sign, index, videoId);
    }


    @Override
    public void handleMessage(Message msg) {
        if (!ViewUtils.isSameInstance(msg, sign)) {
            return;
        }

        final View adView = (View) msg.obj;
        removeAllViews();
        setVisibility(VISIBLE);
        addView(adView);
    }

    public void reSet() {
        removeAllViews();
        setVisibility(GONE);
    }
}
