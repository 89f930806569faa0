/*
 * One Function1 class whose selector picks the behavior of invoke. Selector 0 sends three
 * request-header pairs for the builder to AndroidDisplayHelper.logDebug and returns Unit. Selector
 * 1 converts a map entry with MutablePreferences.a. Selector 2 sets flagKey on the receiver. Any
 * other selector, including negative ones, wraps a float in a FloatVector.
 */
package unnamed;

import androidx.datastore.preferences.core.MutablePreferences;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MultiLambda implements Function1
{
    public final int selector;
    
    public MultiLambda(int selector) {
        this.selector = selector;
    }
    
    public final Object invoke(final Object o) { switch (selector) {
    	case 0: {
            final RequestHeaders.Builder builder = (RequestHeaders.Builder) o;
            builder.getClass();
            AndroidDisplayHelper.logDebug(builder, "platform", "android");
            AndroidDisplayHelper.logDebug(builder, "Content-Type", "application/json");
            // The token comes from AisConfig at call time, so a changed token applies to later
            // calls.
            AndroidDisplayHelper.logDebug(builder, "Authorization", "Bearer " + AisConfig.INSTANCE.UNIVERSAL_TOKEN);
            return Unit.INSTANCE;
    	}
    	case 1: {
            return MutablePreferences.a((Map.Entry<?, ?>) o);
    	}
    	case 2: {
            final dm8 receiver = (dm8) o;
            final DelegatedProperty<Object>[] delegatedProperties = zl8.a;
            final SemanticsKey key = SemanticsKeys.flagKey;
            receiver.b(key, Unit.INSTANCE);
            return Unit.INSTANCE;
    	}
    	default: {
    		// The argument must be a Float; anything else throws ClassCastException, and null
    		// throws NullPointerException.
    		return new FloatVector((float) o);
    	}
    		
    }
    }
}
