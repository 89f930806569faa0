/*
 * A vertical scrolling picker of text rows that works either as a video quality picker (HD mode)
 * or as a subtitle picker. setItems rebuilds the rows, and createView wires each row's click to
 * selection plus a callback to whichever listener matches the mode. Every scroll change reports to
 * that same listener whether the list is near its end. setIsHd and setCurrentSource are read while
 * rows are built, so they must be called before setItems for row ids and HD buttons to match.
 * Touch handling keeps the parent from taking over drags so the inner list scrolls on its own.
 */
package com.dratatix.tv.lib.view.picker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.gallelio.pad.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.VideoSourceManager;
import unnamed.DiscoverTab;
import unnamed.HdPermissionChecker;
import unnamed.ListUtils2;
import unnamed.LogUtils;
import unnamed.ResourceUtils;
import unnamed.StringUtils2;
import unnamed.VideoResolutionLabels;

public class WheelViewSubtitle extends NestedScrollView {
    private List<View> itemsViewList;
    private List<String> items;
    private OnHDViewListener onHDViewListener;
    private LinearLayout views;
    /**
     * tvList, imgList, imgDownloadList and btnList are parallel to itemsViewList and items: index
     * i in each refers to the same row, because createView appends to all of them in one pass.
     */
    private List<TextView> tvList = new ArrayList<>();
    private List<ImageView> imgList = new ArrayList<>();
    private List<ImageView> imgDownloadList = new ArrayList<>();
    private List<Button> btnList = new ArrayList<>();
    private boolean isBottom;
    private boolean mIsHd = false;
    /**
     * Compared against DiscoverTab sources in setHdStatus to decide which HD button and download
     * icon are shown.
     */
    private int currentSource = DiscoverTab.DEMAND.getSource();

    /**
     * Starts at 1, not 0, so getSelectedItem needs at least two items until setSelection sets a
     * smaller index.
     */
    private int selectedIndex = 1;
    private String textColorDefault = "#C2C2C2";
    private String textColorSelected = "#FFBF00";

    /**
     * Row height in pixels: 40dp by default and 52dp after setFullSize(true). dealScrollBottom
     * also uses it as the margin for counting the list as at its bottom.
     */
    private int itemHeight = 0;
    private OnSubViewListener onSubViewListener;

    public WheelViewSubtitle(Context context) {
        super(context);
        init();
    }

    public WheelViewSubtitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WheelViewSubtitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }

    private void init() {
        itemHeight = LogUtils.dpToPx(getContext(), 40);
        setVerticalScrollBarEnabled(false);
        views = new LinearLayout(getContext());
        views.setGravity(Gravity.CENTER_HORIZONTAL);
        views.setOrientation(LinearLayout.VERTICAL);
        // setOnScrollChangeListener is overloaded for View's and NestedScrollView's listener
        // types, so the cast picks NestedScrollView's for the lambda.
        setOnScrollChangeListener((OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> dealScrollBottom());
        addView(views);
    }

    /**
     * Called only from setItems, after items is filled and every row list is cleared, so each new
     * row lands at the index it has in items.
     */
    private void initData() {
        for (int i = 0; i < items.size(); i++) {
            String item = items.get(i);
            final View itemView = createView(item, i);
            views.addView(itemView);
        }
    }

    private View createView(String item, int i) {
        final View itemView = View.inflate(getContext(), R.layout.item_wheelview_subtitle, null);
        final TextView textView = itemView.findViewById(R.id.tv_name);
        final ImageView downloadView = itemView.findViewById(R.id.img_downloaded);
        final Button btnSubscribe = itemView.findViewById(R.id.engjoy_now_btn);
        View lineView = itemView.findViewById(R.id.view_line);
        ImageView check = itemView.findViewById(R.id.img_check);
        // In HD mode the row's views get runtime ids chosen by the resolution label, and a label
        // matching none of the four keeps the layout's ids. Every HD row gets the same tick id,
        // and every subtitle row gets the subtitle tick id.
        if (mIsHd) {
            if (StringUtils2.isEqual(item, VideoResolutionLabels.res240)) {
                textView.setId(R.id.smooth_text);
                btnSubscribe.setId(R.id.enjoy_smooth_now_btn);
            } else if (StringUtils2.isEqual(item, VideoResolutionLabels.res480)) {
                textView.setId(R.id.SD_text);
                btnSubscribe.setId(R.id.enjoy_sd_now_btn);
            } else if (StringUtils2.isEqual(item, VideoResolutionLabels.res720)) {
                textView.setId(R.id.HD_text);
                btnSubscribe.setId(R.id.enjoy_hd_now_btn);
            } else if (StringUtils2.isEqual(item, VideoResolutionLabels.res1080)) {
                textView.setId(R.id.full_HD_text);
                btnSubscribe.setId(R.id.enjoy_full_hd_now_btn);
            }
            check.setId(R.id.quality_tick);
            btnSubscribe.setText(ResourceUtils.getString(R.string.video_quality));
        } else {
            check.setId(R.id.subtitle_tick);
        }

        itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));

        textView.setText(item);
        if (i == items.size() - 1) {//最后一项不显示分割线
            lineView.setVisibility(View.GONE);
        }
        // setHdStatus only ever makes the two views VISIBLE. refreshTextIcon hides both first so
        // they can be switched off again.
        setHdStatus(item, btnSubscribe, downloadView);
        btnSubscribe.setOnClickListener(v -> {
            if (onHDViewListener != null) {
                onHDViewListener.onBtnUpdate();
            }
        });
        // Both i and item are captured when the row is built, so they stay valid until the next
        // setItems. In HD mode, a restricted item sends onBtnUpdate and leaves the selection
        // unchanged. Only allowed items are selected and reported through onSelected.
        itemView.setOnClickListener(v -> {
            if (mIsHd) {
                if (HdPermissionChecker.isHdRestricted(item)) {
                    if (onHDViewListener != null) {
                        onHDViewListener.onBtnUpdate();
                    }
                } else {

                    setSelection(i);
                    if (onHDViewListener != null) {

                        onHDViewListener.onSelected(i, item);
                    }
                }
            } else {
                setSelection(i);
                if (onSubViewListener != null) {

                    onSubViewListener.onSelected(i, item);

                }
            }

        });
        // All five lists are appended in the same order so their indices stay aligned for checkBtn
        // and refreshTextIcon.
        itemsViewList.add(itemView);
        tvList.add(textView);
        imgList.add(check);
        imgDownloadList.add(downloadView);
        btnList.add(btnSubscribe);
        return itemView;
    }

    /**
     * Has effect only in HD mode. The button shows for restricted items on any source but OFFLINE.
     * The download icon shows on OFFLINE, or on DEMAND or FOCUS when needShowDownloadBtn allows
     * it. Example: OFFLINE with a restricted item gives no button but a visible icon.
     */
    private void setHdStatus(String item, View btnSubscribe, View downloadView) {
        if (mIsHd) {

            if (currentSource != DiscoverTab.OFFLINE.getSource() && (HdPermissionChecker.isHdRestricted(item))) {
                btnSubscribe.setVisibility(View.VISIBLE);
            }
            if (currentSource == DiscoverTab.OFFLINE.getSource() || ((currentSource == DiscoverTab.DEMAND.getSource() || currentSource == DiscoverTab.FOCUS.getSource()) && VideoSourceManager.INSTANCE.needShowDownloadBtn(item))) {
                downloadView.setVisibility(View.VISIBLE);
            }


        }
    }

    private void dealScrollBottom() {
        int scrollY = WheelViewSubtitle.this.getScrollY(); //滚动距离
        int height = WheelViewSubtitle.this.getHeight(); //控件本身的高度
        int scrollViewMeasuredHeight = WheelViewSubtitle.this.getChildAt(0).getHeight();
        // Counts as bottom one row early. Example: view 400px, content 1000px, itemHeight 120px
        // gives bottom once scrollY reaches 480, since 480 + 400 >= 1000 - 120.
        isBottom = (scrollY + height >= scrollViewMeasuredHeight - itemHeight);
        if (mIsHd) {
            if (onHDViewListener != null) {
                onHDViewListener.onScroll(isBottom);
            }
        } else {

            if (onSubViewListener != null) {
                onSubViewListener.onScroll(isBottom);
            }
        }
    }

    //判断是否可以滚动
    public boolean isCanScroll() {
        // True only when the content is taller than the view. Before layout both heights are 0, so
        // this returns false.
        int height = this.getHeight();//获取ScrollView高度
        int scrollViewMeasuredHeight = this.getChildAt(0).getHeight();//获取ScrollView下唯一的控件LinearLayout高度
        return (height < scrollViewMeasuredHeight);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Asked on every intercept and touch event, so an enclosing scrolling container does not
        // steal vertical drags from this list.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.onTouchEvent(ev);
    }

    /**
     * Recolors every row and shows the tick only on row i. Example: i = 2 of 4 rows gives row 2
     * yellow with its tick shown and the others grey with ticks gone. An index outside the rows
     * leaves all of them unselected.
     */
    private void checkBtn(int i) {

        if (ListUtils2.isEmpty(tvList) || ListUtils2.isEmpty(imgList)) {
            return;
        }

        for (int j = 0; j < tvList.size(); j++) {
            tvList.get(j).setTextColor(Color.parseColor(j == i ? textColorSelected : textColorDefault));
        }
        for (int j = 0; j < imgList.size(); j++) {
            imgList.get(j).setVisibility(j == i ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Row ids and HD button states are fixed when rows are built, while click and scroll handling
     * read this flag at event time.
     */
    public void setIsHd(boolean isHd) {
        mIsHd = isHd;
    }


    public void setCurrentSource(int currentSource) {
        this.currentSource = currentSource;
    }

    /**
     * Copies the entries into items and discards every old row view before rebuilding.
     * selectedIndex is not reset and no row is highlighted until setSelection is called.
     */
    public void setItems(List<String> list) {

        if (null == items) {
            items = new ArrayList<>();
        }
        if (null == itemsViewList) {
            itemsViewList = new ArrayList<>();
        }
        if (null == tvList) {
            tvList = new ArrayList<>();
        }
        if (null == imgList) {
            imgList = new ArrayList<>();
        }
        if (null == imgDownloadList) {
            imgDownloadList = new ArrayList<>();
        }
        if (null == btnList) {
            btnList = new ArrayList<>();
        }
        items.clear();
        items.addAll(list);
        itemsViewList.clear();
        tvList.clear();
        imgList.clear();
        imgDownloadList.clear();
        btnList.clear();
        views.removeAllViews();
        initData();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Does not notify any listener: only a row click reports onSelected.
     */
    public void setSelection(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        checkBtn(selectedIndex);

    }

    public String getSelectedItem() {

        return items.get(selectedIndex);
    }

    public void setOnHDViewListener(OnHDViewListener onHDViewListener) {
        this.onHDViewListener = onHDViewListener;
    }

    public void setOnSubViewListener(OnSubViewListener onSubViewListener) {
        this.onSubViewListener = onSubViewListener;
    }

    public void setFullSize(boolean isFullScreen) {
        // -1 is MATCH_PARENT, so the width is 292dp in full screen and fills the parent otherwise,
        // while the height always fills the parent.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(isFullScreen ? LogUtils.dpToPx(getContext(), 292) : -1, -1);
        setLayoutParams(params);
        notifyItemView(isFullScreen);
    }

    private void notifyItemView(boolean isFullScreen) {
        if (null != itemsViewList && !ListUtils2.isEmpty(itemsViewList)) {
            // itemHeight changes only when rows exist, so calling setFullSize before setItems
            // leaves new rows at 40dp.
            itemHeight = LogUtils.dpToPx(getContext(), isFullScreen ? 52 : 40);
            for (int i = 0; i < itemsViewList.size(); i++) {
                itemsViewList.get(i).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
            }
        }
    }

    /**
     * Re-evaluates every row's HD button and download icon after the source or permissions change.
     * It resets both to GONE first because setHdStatus only turns them on.
     */
    public void refreshTextIcon() {
        if (ListUtils2.isEmpty(items) || ListUtils2.isEmpty(imgDownloadList)
                || ListUtils2.isEmpty(btnList)) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            String item = items.get(i);
            final View downloadView = imgDownloadList.get(i);
            final View btnSubscribe = btnList.get(i);
            downloadView.setVisibility(View.GONE);
            btnSubscribe.setVisibility(View.GONE);
            setHdStatus(item, btnSubscribe, downloadView);
        }

    }

    public interface OnHDViewListener {

        void onScroll(boolean isBottom);
        void onBtnUpdate();

        void onSelected(int index, String hdItem);
    }

    public interface OnSubViewListener {

        void onScroll(boolean isBottom);

        void onSelected(int index, String hdItem);
    }
}
