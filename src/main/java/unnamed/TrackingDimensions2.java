/*
 * Static helpers that set and read custom tracking dimensions in the tracker's global variables.
 * They turn ints and longs into the string values those dimensions carry, with -1 as the marker
 * for no value.
 */
package unnamed;

import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.obmemex.media.data.tracking.client.viu.TrackingEventFacade;
import com.obmemex.media.data.tracking.constants.EnumConstant;
import com.obmemex.media.data.tracking.tracker.BasicTracker;

public final class TrackingDimensions2 {

    /**
     * Read once when the class initializes. If BaseApplication.instance is still null at that
     * point, every facade is built with null.
     */
    public static final BaseApplication appContext = BaseApplication.instance;

    public static TrackingEventFacade createEventFacade() {
        return new TrackingEventFacade(appContext);
    }

    public static void setDimension(EnumConstant<Integer> dimension, Integer value) {
        // ValueUtils unboxes the value before the int formatting rules apply.
        setDimensionInt(dimension, ValueUtils.unboxInt(value));
    }

    public static void setDimension(EnumConstant<Integer> dimension, String value) {
        setDimensionString(dimension, value);
    }

    public static void setDimensionInt(EnumConstant<Integer> dimension, int value) {
        // -1 reaches addDimension as null, and -2 as "-1".
        BasicTracker.getGlobalCustomVariables().addDimension(dimension, formatDimensionValue(value));
    }

    public static void setDimensionString(EnumConstant<Integer> dimension, String value) {
        BasicTracker.getGlobalCustomVariables().addDimension(dimension, value);
    }

    public static String getDimensionValue(EnumConstant<Integer> dimension) {
        return BasicTracker.getGlobalCustomVariables().getDimension(dimension);
    }

    // -1 means no value, -2 is reported as "-1".
    public static String formatDimensionValue(int value) {
        // Values other than -1 and -2, including other negatives, are written as their decimal
        // text.
        return value == -1 ? null : value == -2 ? "-1" : String.valueOf(value);
    }

    // -1 -> null (omit), matching the int helpers.
    public static String formatLongValue(long value) {
        return value == -1L ? null : String.valueOf(value);
    }

    // A player position in milliseconds, reported in whole seconds; -1 -> null (omit).
    public static String formatPosition(long millis) {
        // Division truncates toward zero: 1999 ms gives "1" and 999 ms gives "0". Values from
        // -1999 to -1000 become -1 and so also end as null.
        return millis == -1L ? null : formatLongValue(millis / 1000L);
    }

    public interface Clock2
    {
        long getMillis();
    }
}
