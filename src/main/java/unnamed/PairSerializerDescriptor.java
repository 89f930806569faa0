/*
 * Describes a two-part value: when invoked with a DescriptorBuilder, it adds the elements "first"
 * and "second" in that order, each using the descriptor of one of the two stored serializers and
 * an empty annotation list, then returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PairSerializerDescriptor implements Function1 {
    public final JsonDeserializer firstSerializer;
    public final JsonDeserializer secondSerializer;

    public PairSerializerDescriptor(JsonDeserializer jsonDeserializer, JsonDeserializer jsonDeserializer2) {
        this.firstSerializer = jsonDeserializer;
        this.secondSerializer = jsonDeserializer2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        DescriptorBuilder builder = (DescriptorBuilder) p1;
        EmptyAnnotationList annotations = EmptyAnnotationList.INSTANCE;
        builder.element("first", this.firstSerializer.getDescriptor(), annotations);
        builder.element("second", this.secondSerializer.getDescriptor(), annotations);
        return Unit.INSTANCE;
    }
}
