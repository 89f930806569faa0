/*
 * Wraps a wheel view of subtitle names: the base constructor calls init, which inflates the layout
 * and fills the wheel with the list, and the remaining methods forward selection, full-screen,
 * scroll and listener calls to the wheel.
 */
package com.dratatix.tv.lib.view.picker;

import android.content.Context;
import android.view.View;

import com.gallelio.pad.R;

import java.util.List;

public class SubPicker extends BasePicker {
    private WheelViewSubtitle wheelView;

    public SubPicker(Context context, List<String> list) {
        super(context, list);
    }


    @Override
    public void init(List<String> list) {
        inflate(mContext, R.layout.layout_piker_subtitle, this);
        wheelView = findViewById(R.id.np_gender);
        wheelView.setItems(list);

    }

    public int getNum() {
        return wheelView.getSelectedIndex();
    }

    @Override
    public String getValue() {
        return wheelView.getSelectedItem();
    }

    public void setOnSubViewListener(WheelViewSubtitle.OnSubViewListener listener) {
        wheelView.setOnSubViewListener(listener);
    }

    public void setFullScreen(boolean isFullScreen) {
        wheelView.setFullSize(isFullScreen);
    }

    public boolean isCanScroll() {
        return wheelView.isCanScroll();
    }

    /**
     * Takes a wheel row, not a subtitle index; SubtitleAndCaptionPicker keeps row 0 for the closed
     * entry.
     */
    public void selectSub(int realSubNum) {
        wheelView.setSelection(realSubNum);
    }
}
