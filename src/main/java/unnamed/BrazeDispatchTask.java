/*
 * A zero-argument task that stores one object and an integer selector. On invoke, it casts the
 * object to the type that selector expects and passes it to one of seven handlers: six static
 * methods in Braze classes, and the local applyResolvedValue helper for a ResolvingNode. The
 * result of that handler is the task's result.
 */
package unnamed;

import com.braze.Braze;
import com.braze.BrazeUser;
import com.braze.push.BrazeFirebaseMessagingService;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

public final class BrazeDispatchTask implements Function0 {
    public final Object value;
    public final int id;


    public BrazeDispatchTask(Object rObj, int nUm) {
        this.id = nUm;
        this.value = rObj;
    }


    @Override
    public final Object invoke() {
        int nUm = this.id;
        Object rObj = this.value;
        // Selectors 0 to 5 map to their own cases. Any other value, negatives included, reaches
        // the default branch.
        switch (nUm) {
            case 0:
                return Braze.O2((JSONObject) rObj);
            case 1:
                return BrazeFirebaseMessagingService.Companion.a((Map) rObj);
            case 2:
                return BrazeUser.s((String) rObj);
            case 3:
                return applyResolvedValue((ResolvingNode) rObj);
            case 4:
                return com.braze.communication.dust.g.a((SignInRequest) rObj);
            case 5:
                return com.braze.managers.r.d((com.braze.models.l) rObj);
            default:
                return com.braze.managers.y.a((com.braze.models.dust.d) rObj);
        }
    }


    /**
     * Reads the node's current value under LocalValues.current and stores it on the node. It also
     * caches the value's data, or null when nothing resolved. It returns Unit so the result fits
     * the Function0 contract.
     */
    private static final Unit applyResolvedValue(ResolvingNode node) {
        ResolvedValue resolved;
        resolved = (ResolvedValue) LoaderUtil.currentValueOf(node, LocalValues.current);
        node.resolved = resolved;
        node.resolvedData = resolved != null ? resolved.data() : null;
        return Unit.INSTANCE;
    }
}
