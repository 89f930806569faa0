/*
 * Shows an image that accessibility services see as an ImageButton and that filters touch moves.
 * Small moves are swallowed so that a press stays clickable. After a drag larger than 10 px on
 * both axes, the release produces no click.
 */
package com.dratatix.tv.lib.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageButton;
import android.widget.ImageView;

public class LetMeRunImageView extends ImageView {
    public LetMeRunImageView(Context context) {
        super(context);
    }

    public LetMeRunImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LetMeRunImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Of the three constructors, only this one makes the view focusable.
        setFocusable(true);
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        event.setClassName(ImageButton.class.getName());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(ImageButton.class.getName());
    }

    @Override
    public boolean onSetAlpha(int alpha) {
        // Returning false leaves alpha to the framework instead of having ImageView apply it to
        // its drawable.
        return false;
    }

    private int downX;
    private int downY;
    private boolean canMove = true;
    private boolean canClick = true;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are stored so that movement is measured independently of
                // any view scrolling or translation.
                canMove = true;
                downY = (int) event.getRawY();
                downX = (int) event.getRawX();
                break;

            case MotionEvent.ACTION_MOVE:
                if (canMove) {
                    int moveY = (int) event.getRawY();
                    int moveX = (int) event.getRawX();

                    // Both axes must move more than 10 px to count as a drag. For example, a press
                    // at (100,100) moving to (105,130) is still treated as a tap, while a move to
                    // (115,115) cancels the click.
                    if (Math.abs(moveY - downY) > 10 && Math.abs(moveX - downX) > 10) {
                        canClick = false;
                    } else {
                        // Returning true without calling super keeps small moves from reaching the
                        // default handler, which could otherwise cancel the press once it passes
                        // the touch slop.
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // After a drag, the up event is swallowed so no click fires; the press and a pending
                // long press end here, and the flag is reset for the next gesture.
                if (!canClick) {
                    canClick = true;
                    setPressed(false);
                    cancelLongPress();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

}
