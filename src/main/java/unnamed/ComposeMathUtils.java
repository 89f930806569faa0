/*
 * Static helpers: clamping and small numeric tests, rounded-rectangle radii packed as two floats
 * in one long, Object array copies with one or two slots added or removed, formatted and plural
 * string lookups through the composition's Resources, and a JSON writer for duration values.
 */
package unnamed;

import ads_mobile_sdk.i83;
import ads_mobile_sdk.lw0;

import android.content.res.Resources;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.google.gson.JsonObject;
import com.gallelio.pad.R;

import java.util.Arrays;

public final class ComposeMathUtils implements androidx.media3.exoplayer.audio.a {

    public static float clampFloat(float value, float min, float max) {
        // Returns min when value < min, otherwise max when value > max; NaN fails both comparisons
        // and comes back unchanged. Example: clampFloat(5, 0, 3) gives 3.
        return value < min ? min : value > max ? max : value;
    }

    public static int clampInt(int value, int min, int max) {
        return value < min ? min : value > max ? max : value;
    }

    public static final boolean isNearZero(float f) {
        // NaN counts as near zero; otherwise the magnitude must be below 0.5, so 0.49 gives true
        // and -0.5 gives false.
        return Float.isNaN(f) || Math.abs(f) < 0.5f;
    }

    public static final int extractFiveBits(int i, int i2) {
        // Arithmetic shift, then a five-bit mask: extractFiveBits(108, 2) shifts 0b1101100 to
        // 0b11011, which is 27.
        return (i >> i2) & 31;
    }

    public static final RoundedRect roundedCornerRadii(float left, float top, float right, float bottom, long cornerRadius) {
        // cornerRadius holds the float bits of radiusX in its high 32 bits and radiusY in its low
        // 32; both are unpacked and repacked in the same layout, and the result is used for all
        // four corners.
        float radiusX = Float.intBitsToFloat((int) (cornerRadius >> 32));
        float radiusY = Float.intBitsToFloat((int) (4294967295L & cornerRadius));
        long packedRadius = (((long) Float.floatToRawIntBits(radiusY)) & 4294967295L) | (((long) Float.floatToRawIntBits(radiusX)) << 32);
        return new RoundedRect(left, top, right, bottom, packedRadius, packedRadius, packedRadius, packedRadius);
    }

    public static final boolean isUniform(RoundedRect radii) {
        long packed = radii.topLeftRadius;
        // Uniform means the top-left x and y radius bits are equal and the other three corners
        // hold the same packed value; because bits are compared, 0.0 and -0.0 count as different.
        return (packed >>> 32) == (packed & 0xFFFFFFFFL) && packed == radii.topRightRadius &&
                packed == radii.bottomRightRadius && packed == radii.bottomLeftRadius;
    }

    public static final Object[] insertPair(Object[] array, int index, Object key, Object value) {
        // The new array is two slots longer, with key at index and value at index + 1.
        Object[] dest = new Object[array.length + 2];
        ArrayCopyUtils.copyRangeWithDefaults(array, 0, dest, index, 6);
        ArrayCopyUtils.copyRange(array, (index + 2), dest, index, array.length);
        dest[index] = key;
        dest[(index + 1)] = value;
        return dest;
    }

    public static final String getPluralString(int count, Object[] args, androidx.compose.runtime.a composer) {
        // Resources comes from the composition local read through the composer; the arguments are
        // copied before being passed on to formatting.
        Resources resources = (Resources) composer.M(AndroidCompositionLocals_androidKt.c_3);

        Object[] array = Arrays.copyOf(args, args.length);

        // Formats the product_total_num_single plural, choosing its form by count.
        String quantityString = resources.getQuantityString(R.plurals.product_total_num_single, count, array);
        return quantityString;
    }

    public static final Object[] removeTwo(int index, Object[] array) {
        // Each remove helper returns a new array one or two slots shorter and leaves the input
        // array unchanged.
        Object[] newArray = new Object[array.length - 2];
        ArrayCopyUtils.copyRangeWithDefaults(array, 0, newArray, index, 6);
        ArrayCopyUtils.copyRange(array, index, newArray, (index + 2), array.length);
        return newArray;
    }

    public static final String getFormattedString(int resId, Object[] args, androidx.compose.runtime.a composer) {
        Resources resources = (Resources) composer.M(AndroidCompositionLocals_androidKt.c_3);

        Object[] array = Arrays.copyOf(args, args.length);

        String string = resources.getString(resId, array);
        return string;
    }

    public static final String getString2(androidx.compose.runtime.a composer, int resId) {
        Resources resources = (Resources) composer.M(AndroidCompositionLocals_androidKt.c_3);
        String string = resources.getString(resId);
        return string;
    }

    public static final Object[] removeOne(int index, Object[] array) {
        Object[] newArray = new Object[array.length - 1];
        ArrayCopyUtils.copyRangeWithDefaults(array, 0, newArray, index, 6);
        ArrayCopyUtils.copyRange(array, index, newArray, (index + 1), array.length);
        return newArray;
    }

    public static final void addDurationProperty(JsonObject json, lw0 key, i83 duration) {
        // The key's number, as a string, becomes the property name, and the Long returned by
        // kotlin.time.a.e for the duration becomes its value.
        json.addProperty(String.valueOf(key.getNumber()), Long.valueOf(kotlin.time.a.e(duration.a_4)));
    }
}
