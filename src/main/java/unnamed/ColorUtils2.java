/*
 * Supplies static helpers for color math, kotlinx.serialization lookup and byte or string
 * formatting. The color side keeps sRGB, LMS and XYZ matrices with the D65 white point, maps
 * lightness to gray through XYZ and linearizes an sRGB channel onto a 0 to 100 scale. The
 * serializer lookups turn a missing registration into a SerializationException through
 * throwSubclassNotRegistered.
 */
package unnamed;

import kotlinx.serialization.SerializationException;

public class ColorUtils2 {
    public static final float[][] linearSrgbToLms = {{0.401288F, 0.650173F, -0.051461F}, {-0.250268F, 1.204414F, 0.045854F},
            {-0.002079F, 0.048952F, 0.953127F}};
    public static final float[][] lmsToLinearSrgb = {{1.8620678F, -1.0112547F, 0.14918678F}, {0.38752654F, 0.62144744F, -0.00897398F},
            {-0.0158415F, -0.03412294F, 1.0499644F}};
    public static final float[] whitePoint = {95.047F, 100.0F, 108.883F};
    public static final float[][] srgbToXyz = {{0.41233894F, 0.35762063F, 0.18051042F}, {0.2126F, 0.7152F, 0.0722F},
            {0.01932141F, 0.11916382F, 0.9503448F}};

    /**
     * index must lie inside source, or charAt throws StringIndexOutOfBoundsException. Any
     * character other than '-' raises an IllegalArgumentException whose message names the index
     * and the character found.
     */
    public static final void checkHyphenAt(int index, String source) {
        if (source.charAt(index) != '-') {
            String message = NumberedText.builder(index, "Expected '-' (hyphen) at index ", ", but was '")
                    .append(source.charAt(index)).append('\'').toString();
            throw new IllegalArgumentException(message.toString());
        }
    }

    /**
     * A null deserializer becomes a SerializationException, using the missing-discriminator
     * wording when suffix is null. The throw null is never reached because
     * throwSubclassNotRegistered always throws.
     */
    public static final DeserializerStrategy findSerializer(PolymorphicSerializerBase context, ValueDecoder decoder, String suffix) {
        DeserializerStrategy serializer = context.findDeserializer(decoder, suffix);
        if (serializer == null) {
            throwSubclassNotRegistered(context.getBaseClass(), suffix);
            throw null;
        }
        return serializer;
    }

    /**
     * The error names value's runtime class by its TypeInfos name, or by String.valueOf of the
     * type info when that name is null, so this path always gives the subclass-not-found message.
     */
    public static final SerializerStrategy findPolymorphicSerializer(PolymorphicSerializerBase scope, ValueEncoder encoder, Object value) {
        SerializerStrategy serializer = scope.findSerializerFor(encoder, value);
        if (serializer == null) {
            ClassTypeInfo actualClass = TypeInfos.of(value.getClass());
            TypeInfo baseClass = scope.getBaseClass();
            String name = actualClass.getName();
            throwSubclassNotRegistered(baseClass, name == null ? String.valueOf(actualClass) : name);
            throw null;
        }
        return serializer;
    }

    // Writes two table bytes for each selected byte of the long, most significant byte first.
    public static final void packLongToBytes(long value, byte[] buffer, int from, int fromInclusive, int toExclusive) {
        // Byte index 0 is the most significant. For fromInclusive 2 and toExclusive 5 the shifts
        // are 40, 32 and 24 bits, so six bytes are written from from. buffer needs 2 ×
        // (toExclusive − fromInclusive) slots, and an empty range writes nothing.
        int longByteIdx = 7 - fromInclusive;
        int lastByteIdx = 8 - toExclusive;
        if (lastByteIdx <= longByteIdx) {
            while (true) {
                int idx = (int) (value >> (longByteIdx << 3) & 0xffL);
                int pair = HexDigits.BYTE_PAIRS[idx];
                int next = from + 1;
                buffer[from] = (byte) (pair >> 8);
                from += 2;
                buffer[next] = (byte) pair;
                if (longByteIdx == lastByteIdx) {
                    return;
                }
                longByteIdx--;
            }
        }
    }

    // Converts an L* lightness value to a gray ARGB color.
    public static int labToArgb(float lightness) {
        // Out-of-range lightness is clamped: below 1 gives opaque black (0xFF000000) and above 99
        // gives opaque white (0xFFFFFFFF).
        if (lightness < 1.0F) {
            return -16777216;
        }
        if (lightness > 99.0F) {
            return -1;
        }
        float fy = (lightness + 16.0F) / 116.0F;
        // This is the inverse CIE L* curve. For L* 50, fy = 66/116 ≈ 0.569, so Y ≈ 0.184 before
        // scaling by the white point.
        float y = lightness > 8.0F ? fy * fy * fy : lightness / 903.2963F;
        float cube = fy * fy * fy;
        // X and Z switch at the CIE epsilon, which matches the L* 8 split used for Y. All three
        // axes get the same factor, so the result is gray.
        boolean aboveEpsilon = cube > 0.008856452F;
        float x = aboveEpsilon ? cube : (fy * 116.0F - 16.0F) / 903.2963F;
        float z = !aboveEpsilon ? (fy * 116.0F - 16.0F) / 903.2963F : cube;
        float[] whitePoint = ColorUtils2.whitePoint;
        return ColorConversions.argbFromXyz(x * whitePoint[0], y * whitePoint[1], z * whitePoint[2]);
    }

    public static float channelToLinear(int channel) {
        // Inverse sRGB curve: channel 10 gives 10/255 ≈ 0.0392, which is under 0.04045, so 0.0392
        // / 12.92 × 100 ≈ 0.30. Channel 255 gives 100.
        float value = channel / 255.0F;
        return (value <= 0.04045F ? value / 12.92F : (float) Math.pow((value + 0.055F) / 1.055F, 2.4000000953674316)) * 100.0F;
    }

    public static final void throwSubclassNotRegistered(TypeInfo scope, String klassName) {
        // Both branches end in a SerializationException, so this method never returns normally.
        String hint = "in the polymorphic scope of '" + scope.getName() + "'";
        String message;
        if (klassName == null) {
            message = TextJoin.join("Class discriminator was missing and no default serializers were registered ", hint, '.');
        } else {
            StringBuilder builder = TextParts.builder("Serializer for subclass '", klassName, "' is not found ", hint,
                    ".\nCheck if class with serial name '");
            TextAppender.appendAll(builder, klassName,
                    "' exists and serializer is registered in a corresponding SerializersModule.\nTo be registered automatically, class '",
                    klassName, "' has to be '@Serializable', and the base class '");
            message = builder.append(scope.getName()).append("' has to be sealed and '@Serializable'.").toString();
        }
        throw new SerializationException(message);
    }

    // Relative luminance Y for an L* of 50.
    public static float yForMidLightness() {
        // (50 + 16) / 116 = 0.5689655…, cubed ≈ 0.1842, times 100 ≈ 18.42.
        return (float) Math.pow(0.5689655172413793, 3.0) * 100.0F;
    }
}
