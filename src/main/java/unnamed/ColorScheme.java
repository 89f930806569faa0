/*
 * Holds three-entry arrays for lightness, saturation and hue, and defines six shared presets that
 * each start from the constructor's defaults and then overwrite some lightness and saturation
 * entries. No preset touches hue, so all six share the same hue values. The arrays are public and
 * mutable, so a write to a preset's array is seen by every holder of that preset.
 */
package unnamed;

public final class ColorScheme {
    public static final ColorScheme DEFAULT;
    /**
     * WARM is created by its field initializer, which runs before the static block, so the block
     * can fill in its arrays; the other presets are created inside the block.
     */
    public static final ColorScheme WARM = new ColorScheme();
    public static final ColorScheme COOL;
    public static final ColorScheme MUTED;
    public static final ColorScheme VIVID;
    public static final ColorScheme SOFT;
    public final float[] lightnessStops;
    public final float[] saturationStops;
    public final float[] hueStops;

    static {
        // WARM ends with saturation 0.3, 0.5, 0.7 and lightness 0.35, 1.0, 1.0, keeping the
        // default third lightness entry.
        WARM.saturationStops[0] = 0.3f;
        WARM.saturationStops[1] = 0.5f;
        WARM.saturationStops[2] = 0.7f;
        WARM.lightnessStops[0] = 0.35f;
        WARM.lightnessStops[1] = 1.0f;

        COOL = new ColorScheme();
        COOL.saturationStops[1] = 0.26f;
        COOL.saturationStops[2] = 0.45f;
        COOL.lightnessStops[0] = 0.35f;
        COOL.lightnessStops[1] = 1.0f;

        MUTED = new ColorScheme();
        MUTED.saturationStops[0] = 0.55f;
        MUTED.saturationStops[1] = 0.74f;
        // MUTED ends with saturation 0.55, 0.74, 1.0 and lightness 0.0, 0.3, 0.4.
        MUTED.lightnessStops[1] = 0.3f;
        MUTED.lightnessStops[2] = 0.4f;

        VIVID = new ColorScheme();
        VIVID.saturationStops[0] = 0.3f;
        VIVID.saturationStops[1] = 0.5f;
        VIVID.saturationStops[2] = 0.7f;
        VIVID.lightnessStops[1] = 0.3f;
        VIVID.lightnessStops[2] = 0.4f;

        SOFT = new ColorScheme();
        SOFT.saturationStops[1] = 0.26f;
        SOFT.saturationStops[2] = 0.45f;
        SOFT.lightnessStops[1] = 0.3f;
        SOFT.lightnessStops[2] = 0.4f;

        // DEFAULT is assigned last and ends with MUTED's saturation and WARM's lightness.
        DEFAULT = new ColorScheme();
        DEFAULT.saturationStops[0] = 0.55f;
        DEFAULT.saturationStops[1] = 0.74f;
        DEFAULT.lightnessStops[0] = 0.35f;
        DEFAULT.lightnessStops[1] = 1.0f;
    }

    public ColorScheme() {
        lightnessStops = new float[3];
        lightnessStops[0] = 0.0f;
        lightnessStops[1] = 0.5f;
        lightnessStops[2] = 1.0f;
        saturationStops = new float[3];
        saturationStops[0] = 0.0f;
        saturationStops[1] = 0.5f;
        saturationStops[2] = 1.0f;
        // Hue starts and ends at 0.24, with 0.52 in the middle.
        hueStops = new float[3];
        hueStops[0] = 0.24f;
        hueStops[1] = 0.52f;
        hueStops[2] = 0.24f;
    }
}
