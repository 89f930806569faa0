/*
 * Builds a wrapping grid of numbered episode squares inside a FlowLayout, sized to fit five per
 * row. initData clears the grid and rebuilds it from a product list. It highlights the currently
 * playing number and wires each square to onNumClick, which notifies a listener and records a
 * referrer on the current activity. Delayed main-thread tasks do two jobs: they enable the first
 * episode at its scheduled start, and they hide VIP icons once free_time passes. The view tracks
 * these tasks so clear and detach can cancel them, and if detaching cancelled any, reattaching
 * rebuilds the grid from the stored list and number.
 */
package com.dratatix.tv.lib.view.download;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dratatix.tv.lib.domain.DemandPageInfo;
import com.dratatix.tv.lib.view.FlowLayout;
import com.gallelio.pad.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppBaseActivity;
import unnamed.BaseActivity;
import unnamed.BaseApplication;
import unnamed.DeviceUtils;
import unnamed.ListUtils2;
import unnamed.ResourceUtils;
import unnamed.ValueUtils;

public class ChooseNumView extends FrameLayout {
    /**
     * Side length in pixels of each number square, computed once in init.
     */
    private int mNumSize;
    /**
     * One-based list position of the currently playing episode, or 0 when none matched.
     */
    private int currentPlayingCount;
    private int currentPlayNum;
    private FlowLayout mLayout;
    private List<DemandPageInfo.Data.Series.Product> mProductList;
    private OnNumClickListener mOnNumClickListener;
    private final List<Runnable> mPendingTasks = new ArrayList<>();
    /**
     * Set only when detaching cancelled pending tasks; tells onAttachedToWindow to rebuild.
     */
    private boolean mTasksCancelled;

    /**
     * Every delayed task goes through here so cancelTasks can remove it. Tasks stay in the list
     * after running until cancelTasks clears it.
     */
    private void postTask(Runnable task, long delayMillis) {
        mPendingTasks.add(task);
        BaseApplication.mainHandler.postDelayed(task, delayMillis);
    }

    private void cancelTasks() {
        for (Runnable task : mPendingTasks) {
            BaseApplication.mainHandler.removeCallbacks(task);
        }
        mPendingTasks.clear();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mTasksCancelled) {
            mTasksCancelled = false;
            // The rebuild recomputes remaining delays from the current server time, so schedule
            // and VIP state stay correct after a detach.
            initData(mProductList, currentPlayNum);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The flag is set only if something was pending, so a plain detach and reattach does not
        // rebuild.
        if (!mPendingTasks.isEmpty()) {
            cancelTasks();
            mTasksCancelled = true;
        }
    }

    public ChooseNumView(Context context) {
        super(context);
        init();
    }

    public ChooseNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChooseNumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private int getLayoutWidth() {
        int screenWidth;
        if (DeviceUtils.isTablet()) {
            screenWidth = ResourceUtils.getScreenWidth();
        } else {
            int screen_width_mul_7 = ResourceUtils.getScreenWidth() * 7;
            // Phones use 7/24 of the screen width, e.g. 1080 * 7 = 7560, 7560 / 24 = 315 px.
            screenWidth = screen_width_mul_7 / 24;
        }

        return screenWidth;
    }

    private void init() {
        //创建view
        mLayout = new FlowLayout(getContext());

        //设置属性
        int padding = ResourceUtils.getDimen(R.dimen.demand_circle_space);
        mLayout.setSpacing(padding);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mLayout.setLayoutParams(layoutParams);

        int layoutWidth = getLayoutWidth();
        int offsetSize = ResourceUtils.getDimen(R.dimen.demand_incircle_other_width);
        // Subtracts two side offsets and four gaps, then splits the rest five ways. For example,
        // width 315, offset 10, spacing 8 gives (315 - 20 - 32) / 5 = 52 with integer division.
        mNumSize = (layoutWidth - offsetSize * 2 - padding * 4) / 5;

        //加入到系统
        addView(mLayout);
    }

    private void onNumClick(int num) {

        // Tapping the episode already playing only shows a toast; the listener is not called.
        if (num == currentPlayNum) {
            ResourceUtils.showToast(ResourceUtils.getString(R.string.watch_now));
            return;
        }

        // The listener is notified before the activity check, so it fires even when no referrer
        // can be set.
        if (mOnNumClickListener != null) {
            mOnNumClickListener.onNumClick(num, currentPlayNum);
        }

        AppBaseActivity activity = AppBaseActivity.getCurrentActivity();
        if (!(activity instanceof BaseActivity)) {
            return;
        }

        if (ListUtils2.isNotEmpty(mProductList)) {

            // Sets the referrer from the first product whose number matches the tapped number.
            for (DemandPageInfo.Data.Series.Product product : mProductList) {
                Integer productNumber = product.number;
                if (productNumber != null && num == productNumber) {

                    final BaseActivity baseActivity = (BaseActivity) activity;
                    baseActivity.setReferrerToVod(product.product_id);

                    break;
                }
            }
        }
    }

    //VIP
    private void vipOnly(DemandPageInfo.Data.Series.Product product, final DemandSquareNumView numView) {
        // free_time and server time are compared in seconds. If free_time is 90 s ahead, the icon
        // shows now and a hide task runs 90,000 ms later.
        boolean isTimeupAsVip = ValueUtils.parseLong(product.free_time) > BaseApplication.getServerTimeSeconds();

        if (isTimeupAsVip) {
            numView.setVipIconVisible();
            long delaySeconds = ValueUtils.parseLong(product.free_time) - BaseApplication.getServerTimeSeconds();
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    numView.setVipIconGone();
                }
            };
            postTask(task, delaySeconds * 1000);
        } else {
            numView.setVipIconGone();
        }

    }

    //public
    public void clear() {
        // Resetting the flag here stops a later attach from rebuilding data that was deliberately
        // cleared.
        cancelTasks();
        mTasksCancelled = false;
        mLayout.removeAllViews();
        currentPlayingCount = 0;
    }

    public int getCurrentPlayCount() {
        return currentPlayingCount;
    }

    public void initData(List<DemandPageInfo.Data.Series.Product> productList, final int currentPlayNum) {
        clear();
        if (ListUtils2.isEmpty(productList)) {
            return;
        }

        // If the first product exists but has no positive number, the list is treated as
        // unnumbered and the grid stays empty. A null first item does not stop the build; null
        // items are skipped in the loop.
        if (productList.get(0) != null && (productList.get(0).number == null || productList.get(0).number <= 0)) {
            return;
        }

        this.mProductList = productList;
        this.currentPlayNum = currentPlayNum;

        for (int i = 0; i < productList.size(); i++) {
            DemandPageInfo.Data.Series.Product product = productList.get(i);
            if (product == null || product.number == null) {
                continue;
            }

            // Copied to a final local so the click listener captures this square's number.
            final int numK = product.number;
            //初始化
            DemandSquareNumView numView = new DemandSquareNumView();
            numView.setSquareLength(mNumSize);
            numView.setNumText(numK);

            // The digit count picks the text size. One to three digits share a size, then four and
            // five each have their own, and six or more use the default; e.g. 1234 has four
            // digits.
            int numStringLenth = (numK + "").length();
            int numTextSize;
            switch (numStringLenth) {
                case 1:
                case 2:
                case 3:
                    numTextSize = ResourceUtils.getDimen(R.dimen.demand_cricle_textSize_3);
                    numView.setNumTextSize(numTextSize);
                    break;
                case 4:
                    numTextSize = ResourceUtils.getDimen(R.dimen.demand_cricle_textSize_4);
                    numView.setNumTextSize(numTextSize);
                    break;
                case 5:
                    numTextSize = ResourceUtils.getDimen(R.dimen.demand_cricle_textSize_5);
                    numView.setNumTextSize(numTextSize);
                    break;
                default:
                    numTextSize = ResourceUtils.getDimen(R.dimen.demand_cricle_textSize_6);
                    numView.setNumTextSize(numTextSize);
                    break;
            }

            if (numK == currentPlayNum) {
                // The position counts skipped null items too. If several products share the
                // number, the last one wins.
                currentPlayingCount = i + 1;
                numView.setNumColorYellow();
            } else {
                numView.setNumColorWhite();
            }

            //点击回调
            numView.setOnClickListener(new OnClickListener() {

                private int clickNum = numK;

                @Override
                public void onClick(View v) {
                    onNumClick(clickNum);
                }
            });

            // Only the first item is gated by schedule. It stays disabled until
            // schedule_start_time, and then the VIP check runs.
            boolean isScheduleAsVip = ValueUtils.parseLong(product.schedule_start_time) > BaseApplication.getServerTimeSeconds()
                    && i == 0;

            if (isScheduleAsVip) {
                long delaySeconds = ValueUtils.parseLong(product.schedule_start_time) - BaseApplication.getServerTimeSeconds();
                numView.setEnabledFalse();//开播前不可点击
                Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        numView.setEnableTrue();
                        // Run at the start time, so vipOnly compares free_time against the server
                        // time at that moment.
                        vipOnly(product, numView);
                    }
                };
                postTask(task, delaySeconds * 1000);
            } else {
                vipOnly(product, numView);
            }

            mLayout.addView(numView);
        }

    }

    public void setOnNumClickListener(OnNumClickListener onNumClickListener) {
        mOnNumClickListener = onNumClickListener;
    }

    public void setScrollPaddingBottom(int height) {
        mLayout.setPadding(0, 0, 0, height);
    }

    public interface OnNumClickListener {
        void onNumClick(int num, int currentPlayNum);
    }
}
