/*
 * Shows an optional watermark image over video and places it at the left or right edge. Offline
 * playback reads the settings from a downloaded product record and loads a local file, while the
 * online page reads them from the shared ContentWindowState. Both paths end in the same visibility
 * change, image load and side choice, and the whole view is hidden when no watermark applies.
 */
package com.dratatix.tv.lib.view.video.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dratatix.tv.lib.domain.download.Product_Info;
import com.gallelio.pad.R;

import unnamed.ContentWindowState;
import unnamed.ValueUtils;
import unnamed.ImageLoader;

public class WaterMarkView extends FrameLayout {

    private ConstraintLayout mClVideo;
    private ImageView mIvWaterMark;

    public WaterMarkView(@NonNull Context context) {
        super(context);
        init();
    }

    public WaterMarkView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WaterMarkView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void changeWaterMarkToLeft() {
        // FIT_START scales the image to fit while keeping its aspect ratio and aligns it to the
        // start edge of the ImageView, which is how the left placement is made.
        mIvWaterMark.setScaleType(ImageView.ScaleType.FIT_START);
    }

    private void changeWaterMarkToRight() {
        mIvWaterMark.setScaleType(ImageView.ScaleType.FIT_END);
    }

    private void init() {
        inflate(getContext(), R.layout.view_water_mark, this);

        mIvWaterMark = findViewById(R.id.iv_water_mark);
        mClVideo = findViewById(R.id.cl_video);

        // Right is the starting side until a fill method chooses otherwise.
        changeWaterMarkToRight();
    }

    public void fillWaterMarkOfOfflinePlayPage(Product_Info product) {
        // Only the value 1 after ValueUtils.toInt shows the watermark, and any other value hides
        // the whole view.
        int is_watermark = ValueUtils.toInt(product.is_watermark);
        if (is_watermark != 1) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            String uri = "file://" + product.watermark_path;
            ImageLoader.loadImage(mIvWaterMark, uri);

            int watermark_position = ValueUtils.toInt(product.watermark_position);
            // Position 1 places the mark on the left, and every other value places it on the
            // right.
            if (watermark_position == 1) {
                changeWaterMarkToLeft();
            } else {
                changeWaterMarkToRight();
            }
        }
    }

    public void fillWaterMarkOfVodPage() {
        ContentWindowState adManager = ContentWindowState.INSTANCE;
        // The online page takes visibility, image URL and side from ContentWindowState rather than from a
        // product.
        if (!adManager.hasWatermark()) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            ImageLoader.loadImage(mIvWaterMark, adManager.watermarkUrl);

            if (adManager.isWatermarkLeft) {
                changeWaterMarkToLeft();
            } else {
                changeWaterMarkToRight();
            }
        }
    }
}
