/*
 * Captured state of one view for a transition: the view, a map of named property values, and the
 * attached transitions. Equality and hashing use only the view and the map.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public final class TransitionValues {
    public View view;
    /**
     * Keys are property-name strings, and toString casts the key set to Set<String>.
     */
    public final HashMap values = new HashMap();
    public final ArrayList<SceneTransition> transitions = new ArrayList();

    @Deprecated
    public TransitionValues() {
    }

    public TransitionValues(View view) {
        this.view = view;
    }

    public boolean equals(Object object) {
        if (object instanceof TransitionValues) {
            TransitionValues other = (TransitionValues) object;
            // Views compare by identity, and maps by content.
            return this.view == other.view && this.values.equals(other.values);
        }

        return false;
    }

    public int hashCode() {
        int result = view.hashCode();
        result = 31 * result + this.values.hashCode();
        return result;
    }

    public String toString() {
        // Output starts with the hex hashCode, then the view, then one indented name: value line
        // per property.
        String returnValue = "TransitionValues@" + Integer.toHexString(hashCode()) + ":\n";
        returnValue = CommonUtils.appendToBuilder(returnValue, "    view = ").append(view).append("\n").toString();
        returnValue = returnValue.concat("    values:");
        HashMap values = this.values;

        for (String propertyName : (Set<String>) values.keySet()) {
            returnValue = new StringBuilder(returnValue).append("    ").append(propertyName).append(": ").append(values.get(propertyName)).append("\n").toString();
        }

        return returnValue;
    }
}
