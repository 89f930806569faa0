/*
 * Function applied to a DescriptorBuilder. It adds five elements in this order: JsonPrimitive,
 * JsonNull, JsonLiteral, JsonObject and JsonArray. Each element gets a DeferredDescriptor wrapping
 * its own factory object, plus the shared empty list, and the function returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class JsonTypeAdapterRegistrar implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        DescriptorBuilder builder = (DescriptorBuilder) obj;
        // Each factory is handed to DeferredDescriptor as is and is not invoked here.
        SingletonProvider primitiveFactory = new SingletonProvider(3);
        builder.element("JsonPrimitive", new DeferredDescriptor(primitiveFactory), EmptyListHolder.INSTANCE);
        JsonNullDescriptorFactory nullFactory = new JsonNullDescriptorFactory(2);
        builder.element("JsonNull", new DeferredDescriptor(nullFactory), EmptyListHolder.INSTANCE);
        JsonLiteralDescriptorFactory literalFactory = new JsonLiteralDescriptorFactory(4);
        builder.element("JsonLiteral", new DeferredDescriptor(literalFactory), EmptyListHolder.INSTANCE);
        JsonObjectDescriptorFactory objectFactory = new JsonObjectDescriptorFactory(5);
        builder.element("JsonObject", new DeferredDescriptor(objectFactory), EmptyListHolder.INSTANCE);
        JsonArrayDescriptorFactory arrayFactory = new JsonArrayDescriptorFactory(2);
        builder.element("JsonArray", new DeferredDescriptor(arrayFactory), EmptyListHolder.INSTANCE);
        return Unit.INSTANCE;
    }
}
