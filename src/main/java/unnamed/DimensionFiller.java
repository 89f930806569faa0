package unnamed;

import com.obmemex.media.data.tracking.constants.EnumConstant;
import com.obmemex.media.data.tracking.mapping.CustomVariables;
import com.obmemex.media.data.tracking.tracker.BasicTracker;

/**
 * Copies one dimension from the tracker's global custom variables into an event's variables.
 */
public final class DimensionFiller {

    private DimensionFiller() {
    }

    /**
     * Reads globalKey from the global variables and, when it is set, writes it into cv under key.
     * An unset global value leaves cv as it was.
     */
    public static void addFromGlobal(EnumConstant<Integer> globalKey, CustomVariables cv, EnumConstant<Integer> key) {
        String value = BasicTracker.getGlobalCustomVariables().getDimension(globalKey);
        if (value != null) {
            cv.addDimension(key, value);
        }
    }
}
