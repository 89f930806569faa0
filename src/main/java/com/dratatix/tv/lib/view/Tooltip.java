/*
 * A Tooltip builds its content views once in the constructor. The chained setters record options
 * or fill in the text and button, and show() turns them into a new PopupWindow each time it opens.
 * closeNow() is reached from the button, from a tap when clickToHide is set, or from the
 * main-thread timer; it clears the popup so the next show() starts over.
 */
package com.dratatix.tv.lib.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A tip bubble pointing at an anchor view: a text and an optional button in a rounded box, shown
 * in a popup beside the anchor. Built with on(context, anchor) and the chained settings, then
 * show(); closeNow() removes it, and autoHide closes it after the given time.
 */
public class Tooltip {
    public enum ALIGN { START, CENTER, END }

    public enum Position { LEFT, RIGHT, TOP, BOTTOM }

    private final Context context;
    private final View anchor;
    private final LinearLayout content;
    private final TextView text;
    private final Button button;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so removeCallbacks can find and cancel a pending auto-hide.
     */
    private final Runnable hideTask = this::closeNow;
    private PopupWindow popup;
    private boolean autoHide;
    private long autoHideMillis;
    private boolean clickToHide;
    private boolean shadow = true;
    private ALIGN align = ALIGN.CENTER;
    private Position position = Position.BOTTOM;
    private int corner;

    private Tooltip(Context context, View anchor) {
        this.context = context;
        this.anchor = anchor;
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int pad = dpToPx(12);
        content.setPadding(pad, pad, pad, pad);
        text = new TextView(context);
        text.setTextColor(Color.BLACK);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        content.addView(text);
        button = new Button(context);
        button.setVisibility(View.GONE);
        content.addView(button);
    }

    public static Tooltip on(Context context, View anchor) {
        return new Tooltip(context, anchor);
    }

    public Tooltip autoHide(boolean autoHide, long millis) {
        this.autoHide = autoHide;
        this.autoHideMillis = millis;
        return this;
    }

    public Tooltip clickToHide(boolean clickToHide) {
        this.clickToHide = clickToHide;
        return this;
    }

    public Tooltip withShadow(boolean shadow) {
        this.shadow = shadow;
        return this;
    }

    public Tooltip align(ALIGN align) {
        this.align = align;
        return this;
    }

    public Tooltip position(Position position) {
        this.position = position;
        return this;
    }

    /** Corner radius in dp. */
    public Tooltip corner(int corner) {
        this.corner = corner;
        return this;
    }

    public Tooltip contentText(String contentText) {
        text.setText(contentText);
        return this;
    }

    public Tooltip btnText(String btnText) {
        button.setText(btnText);
        button.setVisibility(View.VISIBLE);
        return this;
    }

    public Tooltip hideBtn() {
        button.setVisibility(View.GONE);
        return this;
    }

    public Tooltip onBtnListener(View.OnClickListener listener) {
        // The tip closes before the caller's listener runs.
        button.setOnClickListener(view -> {
            closeNow();
            listener.onClick(view);
        });
        return this;
    }

    public void show() {
        // While the tip is shown, further calls do nothing, so options set in the meantime apply
        // only after it is closed and shown again.
        if (popup != null && popup.isShowing()) {
            return;
        }
        GradientDrawable box = new GradientDrawable();
        box.setColor(Color.WHITE);
        box.setCornerRadius(dpToPx(corner));
        content.setBackground(box);
        // The same content view is reused on each show; since a view can have only one parent, it
        // is first taken from the container left by an earlier popup.
        if (content.getParent() != null) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(clickToHide);
        popup.setElevation(shadow ? dpToPx(4) : 0);
        if (clickToHide) {
            content.setOnClickListener(view -> closeNow());
        }
        // Measured with no limits, so the tip's natural size is known before it is placed.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();
        int x;
        int y;
        if (position == Position.LEFT || position == Position.RIGHT) {
            // showAsDropDown offsets count from the anchor's bottom-left corner, so LEFT and RIGHT
            // first lift the tip by the anchor's height. Example: a 200×50 anchor with a 120×40
            // tip at RIGHT and CENTER gives x 200 and y (50 − 40) / 2 − 50 = −45, so the tip's top
            // sits 5 px below the anchor's top.
            x = position == Position.LEFT ? -width : anchor.getWidth();
            y = offset(anchor.getHeight(), height) - anchor.getHeight();
        } else {
            x = offset(anchor.getWidth(), width);
            // TOP lifts the tip by the anchor's height plus its own, so its bottom meets the
            // anchor's top; BOTTOM leaves it just under the anchor. With the same sizes, CENTER
            // gives x = 40.
            y = position == Position.TOP ? -anchor.getHeight() - height : 0;
        }
        popup.showAsDropDown(anchor, x, y, Gravity.START);
        // Clears a timer left from an earlier showing, such as one closed by an outside touch, so
        // that timer cannot close this showing early.
        handler.removeCallbacks(hideTask);
        if (autoHide) {
            handler.postDelayed(hideTask, autoHideMillis);
        }
    }

    public void closeNow() {
        handler.removeCallbacks(hideTask);
        if (popup != null) {
            popup.dismiss();
            // With the popup cleared, show() builds a new one, and a second call finds nothing to
            // dismiss.
            popup = null;
        }
    }

    /** Where the tip starts along the anchor's side, for the alignment. */
    private int offset(int anchorSize, int tipSize) {
        switch (align) {
            case START:
                return 0;
            case END:
                // END lines up the tip's far edge with the anchor's. When the tip is wider, the
                // result is negative and the tip overhangs on the start side; CENTER splits the
                // overhang between both sides.
                return anchorSize - tipSize;
            default:
                return (anchorSize - tipSize) / 2;
        }
    }

    private int dpToPx(int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
