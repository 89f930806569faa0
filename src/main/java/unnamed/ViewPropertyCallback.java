/*
 * Declares three operations on a caller-supplied HashMap of values; only populateWithView also
 * receives a Context and a View.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.HashMap;

public interface ViewPropertyCallback {
    void clearValues(HashMap values);

    void populateDefaults(HashMap values);

    void populateWithView(HashMap values, Context context, View view);
}
