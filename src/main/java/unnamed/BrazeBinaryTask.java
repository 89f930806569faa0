/*
 * A deferred call that holds an integer selector and two stored objects. On invoke, it casts the
 * two objects to the types the selector expects and forwards them to one of three Braze static
 * methods. The selector and both objects are fixed at construction.
 */
package unnamed;

import com.braze.Braze;
import com.braze.models.IBrazeLocation;

import kotlin.jvm.functions.Function0;

import org.json.JSONArray;

public final class BrazeBinaryTask implements Function0 {
    public final Object first;
    public final int id;
    public final Object second;


    public BrazeBinaryTask(int nUm, Object aObj, Object rObj) {
        this.id = nUm;
        this.first = aObj;
        this.second = rObj;
    }


    @Override
    public final Object invoke() {
        int nUm = this.id;
        Object rObj = this.second;
        Object aObj = this.first;
        // Selectors 0 and 1 pick their own cases. Every other value, negatives included, falls to
        // the request-and-JSONArray case.
        switch (nUm) {
            case 0:
                return Braze.M((IBrazeLocation) aObj, (Braze) rObj);
            case 1:
                return com.braze.images.a.c((String) aObj, (String) rObj);
            default:
                return com.braze.requests.d.a((com.braze.requests.d) aObj, (JSONArray) rObj);
        }
    }
}
