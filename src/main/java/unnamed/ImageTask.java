/*
 * Zero-argument function that runs one of two Braze calls on its stored value, chosen by caseId: 0
 * passes it as a Uri to BrazeImageUtils.c, and any other id passes it as a String to
 * com.braze.managers.h.e.
 */
package unnamed;

import android.net.Uri;

import com.braze.support.BrazeImageUtils;

import kotlin.jvm.functions.Function0;

public final class ImageTask implements Function0 {
    public final int caseId;
    public final Comparable value;

    public ImageTask(Comparable comparable, int i) {
        this.caseId = i;
        this.value = comparable;
    }

    public final Object invoke() {
        int i = this.caseId;
        Comparable comparable = this.value;
        switch (i) {
            case 0:
                Uri imageUri = (Uri) comparable;
                return BrazeImageUtils.c(imageUri);
            default:
                String $audioSource = (String) comparable;
                return com.braze.managers.h.e($audioSource);
        }
    }
}
