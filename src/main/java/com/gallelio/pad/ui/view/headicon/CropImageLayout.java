/*
 * Stacks a CropImageView under a full-size CropOverlayView that draws a 1dp white, anti-aliased
 * border. setImagePath decodes a file and goes through setImageBitmap, which marks the crop view
 * as holding an image and redraws it. getCroppedBitmap renders the crop view as currently drawn
 * and keeps the area inside cropLeft and cropTop, trimmed equally from both opposite edges.
 */
package com.gallelio.pad.ui.view.headicon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import unnamed.CropImageView;
import unnamed.CropOverlayView;

public class CropImageLayout extends RelativeLayout {
    public final CropImageView cropView;

    public CropImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        cropView = new CropImageView(context);

        CropOverlayView overlay = new CropOverlayView(context, null, 0);
        // These raw values are replaced below by dp-converted ones, an offset of 0dp and a width
        // of 1dp scaled by display density.
        overlay.borderOffset = 0;
        overlay.borderColor = Color.parseColor("#FFFFFF");
        overlay.borderWidth = 1;
        overlay.borderOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                0, overlay.getResources().getDisplayMetrics());
        overlay.borderWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                1, overlay.getResources().getDisplayMetrics());
        (overlay.borderPaint = new Paint()).setAntiAlias(true);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Both views are added full size in this order, so the overlay draws above the image.
        addView(cropView, params);
        addView(overlay, params);
    }

    public void setImageBitmap(Bitmap bitmap) {
        cropView.setImageBitmap(bitmap);
        cropView.imageSet = true;
        cropView.invalidate();
    }

    public void setImagePath(String path) {
        // decodeFile returns null for a missing or undecodable file, and that null is passed on to
        // setImageBitmap.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        setImageBitmap(bitmap);
    }

    public final Bitmap getCroppedBitmap() {
        CropImageView view = cropView;
        // The view must be laid out with a non-zero size before this call. For example, a 600x400
        // view with cropLeft 50 and cropTop 20 yields a 500x360 bitmap starting at (50, 20).
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int left = view.cropLeft;
        int top = view.cropTop;
        return Bitmap.createBitmap(bitmap,
                left,
                top,
                view.getWidth() - left * 2,
                view.getHeight() - top * 2);
    }
}
