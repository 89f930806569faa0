/*
 * Receives grouped cues; the deprecated list overload does nothing by default.
 */
package unnamed;

import java.util.List;

public interface CueListener {
    void onCues(ItemList cueGroup);

    @Deprecated
    default void onCues(List<Cue> cues) {
    }
}
