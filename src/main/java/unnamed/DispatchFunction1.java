/*
 * Holds two unrelated one-argument functions in one class, chosen by the kind given at
 * construction. Kind 0 tests whether the argument is in a receiver collection. Any other kind
 * treats the receiver as a PolymorphicSerializer and fills the given class descriptor builder.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DispatchFunction1 implements Function1 {
    public final int kind;
    public final Object receiver;

    public DispatchFunction1(Object receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object value) {
        int kind = this.kind;
        Object receiver = this.receiver;
        switch (kind) {
            case 0:
                // Returns a boxed Boolean. The receiver must be a Collection, otherwise a
                // ClassCastException is thrown.
                return ((Collection)receiver).contains(value);
            default:
                PolymorphicSerializer polymorphic = (PolymorphicSerializer)receiver;
                ClassSerialDescriptorBuilder builder = (ClassSerialDescriptorBuilder)value;
                builder.getClass();
                SerializersKt.validateSerializer(SerializerHolder.INSTANCE);

                KSerializer type = BuiltinSerializers.STRING;
                EmptyList empty = EmptyList.INSTANCE;
                // Declares two elements in order. The first is "type", described by the built-in
                // string serializer. The second is "value", whose descriptor name wraps whatever
                // the base class's g() returns in kotlinx.serialization.Polymorphic<...>.
                builder.element("type", type, empty);

                NamedSingleton.Idle idle = NamedSingleton.Idle.INSTANCE;
                builder.element("value", SerialDescriptors.buildSerialDescriptor(
                        "kotlinx.serialization.Polymorphic<" + polymorphic.baseClass.g() + ">",
                        idle,
                        new ElementDescriptor[0]), empty);

                List annotations = polymorphic.annotations;
                annotations.getClass();

                // The serializer's annotation list replaces the builder's own.
                builder.annotations = annotations;
                Unit unit = Unit.INSTANCE;
                return unit;
        }
    }
}
