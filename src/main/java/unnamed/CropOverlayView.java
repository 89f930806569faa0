package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Drawn over the avatar being cropped: the square that will be kept (centred, borderOffset in from
 * the shorter side) in a border, and a dim veil over the rest.
 */
public class CropOverlayView extends View {
    public int borderOffset;
    public int borderColor = Color.WHITE;
    public int borderWidth = 1;
    public Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint veil = new Paint();

    public CropOverlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        veil.setColor(0x99000000);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        int side = Math.min(w, h) - 2 * borderOffset;
        float left = (w - side) / 2f;
        float top = (h - side) / 2f;
        canvas.drawRect(0, 0, w, top, veil);
        canvas.drawRect(0, top + side, w, h, veil);
        canvas.drawRect(0, top, left, top + side, veil);
        canvas.drawRect(left + side, top, w, top + side, veil);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
        canvas.drawRect(left, top, left + side, top + side, borderPaint);
    }
}
