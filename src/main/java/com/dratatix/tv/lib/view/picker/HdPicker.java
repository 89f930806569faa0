/*
 * Wraps a wheel view that lists video resolutions: it inflates the layout, marks the wheel as HD
 * and tags it with the source, turns each resolution key into its display label, and forwards
 * selection, full-screen, icon, scroll and listener calls to the wheel.
 */
package com.dratatix.tv.lib.view.picker;

import android.content.Context;
import android.view.View;

import com.gallelio.pad.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.VideoResolutionLabels;

public class HdPicker extends BasePicker {
    private WheelViewSubtitle wheelView;


    public HdPicker(Context context, ArrayList<String> list, int source) {
        super(context, list);
        // The base constructor has already called the one-argument init, which does nothing here;
        // this overload does the real setup because it also needs the source.
        init(list, source);
    }

    /**
     * Row index of the current selection, which ResolutionPicker compares with the stored index
     * and passes on when the resolution changes.
     */
    public int getNum() {

        return wheelView.getSelectedIndex();
    }

    @Override
    public String getValue() {
        return wheelView.getSelectedItem();
    }

    @Override
    public void init(List<String> list) {

    }


    public void init(List<String> list, int source) {
        inflate(mContext, R.layout.login_localregist_gender, this);
        wheelView = findViewById(R.id.np_gender);
        wheelView.setIsHd(true);
        wheelView.setCurrentSource(source);

        // map resolution keys to their display labels
        ArrayList<String> labels = new ArrayList<>();
        for (String resolution : list) {
            labels.add(VideoResolutionLabels.resolutionLabels.get(resolution));
        }

        wheelView.setItems(labels);
    }

    public void refreshTextIcon() {
        wheelView.refreshTextIcon();
    }

    public void setFullScreen(boolean fullScreen) {
        wheelView.setFullSize(fullScreen);
    }

    public void setSelection(int selection) {
        wheelView.setSelection(selection);
    }

    public void setOnHDViewListener(WheelViewSubtitle.OnHDViewListener onHDViewListener) {
        wheelView.setOnHDViewListener(onHDViewListener);
    }

    public boolean isCanScroll() {
        return wheelView.isCanScroll();
    }
}
