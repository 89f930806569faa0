/*
 * Sets a view's four bounds through View.setLeftTopRightBottom when the platform provides it. The
 * first NoSuchMethodError clears a static flag shared by all instances, after which every call
 * does nothing.
 */
package unnamed;

import android.view.View;

public class ViewBoundsCompat extends ViewBoundsCompatBase {
    public static boolean setLeftTopRightBottomAvailable = true;

    public void applyLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        if (setLeftTopRightBottomAvailable) {
            try {
                VersionedImpl.setLeftTopRightBottom(view, left, top, right, bottom);
            } catch (NoSuchMethodError unused) {
                setLeftTopRightBottomAvailable = false;
            }
        }
    }

    public static final class VersionedImpl {
        public static void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
            view.setLeftTopRightBottom(left, top, right, bottom);
        }
    }
}
