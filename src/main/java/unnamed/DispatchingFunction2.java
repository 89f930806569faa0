/*
 * A single Function2 class covering two behaviours, chosen by the kind given at construction. Kind
 * 0 turns a KeyValueStore entry into a two-element list holding its key and its saved value. Every
 * other kind resolves a serializer for a class reference and a list of type arguments, and returns
 * it wrapped, or null when none is found.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;

public final class DispatchingFunction2 implements Function2 {
    public final int kind;

    public DispatchingFunction2(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object firstArg, Object secondArg) {
        switch (kind) {
            case 0:
                ValueHolder3 surface = (ValueHolder3) firstArg;
                KeyValueStore it = (KeyValueStore) secondArg;
                Object[] elementsArray2 = new Object[2];
                elementsArray2[0] = it.key;
                // Only the value goes through SaverSupport, using the default saver and the first
                // argument; the key is stored as it is.
                elementsArray2[1] = SaverSupport.save(it.value, SaverSupport.DEFAULT_SAVER, surface);
                return ListUtils2.listOf(elementsArray2);
                
            // Every kind other than 0 ends up here, not only 1.
            default:
                ClassReference myContext = (ClassReference) firstArg;
                List list = (List) secondArg;
                // These getClass calls act as null checks: a null context or a null list throws
                // NullPointerException before any lookup runs.
                myContext.getClass();
                list.getClass();
                ArrayList members1 = SerializerLookup.serializersForArguments(SerializerModules.DEFAULT, list, true);
                members1.getClass();
                TypeSerializer kserializer = SerializerLookup.parametrizedSerializerOrNull(myContext, members1, new TypeArgumentLambda(list, 2));
                // When the lookup finds nothing, null is returned instead of a wrapped serializer.
                return kserializer != null ? SerializerUtils.wrapSerializer(kserializer) : null;
                
        }
    }
}
