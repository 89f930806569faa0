/*
 * Holds two objects whose meaning depends on the interface it is called through. construct casts
 * them to an InstanceCreator and a Type and returns ConstructorConstructor.g's result. invoke
 * casts them to a GraphRequestCallback and a String and passes them, with the payload, to
 * FacebookCallbacks.deliver. An instance built for one use fails with ClassCastException if it is
 * called through the other.
 */
package unnamed;

import com.google.gson.InstanceCreator;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.lang.reflect.Type;

public final class GsonConstructorBinding implements ObjectConstructor, CallbackRegistry.CompletionCallback {

    public final Object instanceCreator;
    public final Object type;

    public GsonConstructorBinding(
            Object instanceCreator,
            Object type) {
        this.instanceCreator = instanceCreator;
        this.type = type;
    }

    @Override
    public Object construct() {
        return ConstructorConstructor.g(
                (InstanceCreator) this.instanceCreator,
                (Type) this.type);
    }

    @Override
    public void invoke(Object o) {
        FacebookCallbacks.deliver(
                (EventPayload.GraphRequestCallback) this.instanceCreator,
                (String) this.type,
                (EventPayload) o);
    }
}
