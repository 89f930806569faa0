/*
 * Runs one of several fixed actions chosen by kind, each treating target as a different type. Kind
 * 0 sends RetryAgainPressDown to a Function1, 1 invokes a Function0, 2 builds the list of
 * type-parameter descriptors, 3 builds a class descriptor, and any other kind hands target to
 * i0.a.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SwitchLambda implements Function0 {
    /**
     * Selects the branch in invoke; target must have the type that branch casts it to, or a
     * ClassCastException follows.
     */
    public final int kind;
    public final Object target;

    public SwitchLambda(Object obj, int type) {
        kind = type;
        target = obj;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                ((Function1) target).invoke(com.dratatix.tv.lib.v2.presentation.error_dialog.ErrorDialogViewModel.ErrorDialogEvent.RetryAgainPressDown.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                ((Function0) target).invoke();
                return Unit.INSTANCE;
            case 2:
                CompositeSerializer it = (CompositeSerializer) target;
                SerializerInfo serializerInfo = it.serializer;
                // With no serializer info or no type-parameter serializers, list stays null, and
                // that null is what goes to compactArray.
                JsonDeserializer[] typeParametersSerializers = serializerInfo != null ? serializerInfo.typeParametersSerializers() : null;
                List list = null;
                if (typeParametersSerializers != null) {
                    ArrayList arrayList = new ArrayList(typeParametersSerializers.length);
                    for (JsonDeserializer jsonDeserializer : typeParametersSerializers) {
                        arrayList.add(jsonDeserializer.getDescriptor());
                    }
                    list = (List) arrayList;
                }
                return DescriptorUtils.compactArray((List) list);
            case 3:
                SourceConfigHolder it2 = (SourceConfigHolder) target;
                // Builds a descriptor named after SourceConfigSurrogateBase with no initial
                // elements, passing a DescriptorInitializer made from the target and 2.
                return SerialDescriptorBuilder.buildClassDescriptor("com.bitmovin.player.json.serializers.SourceConfigSurrogateBase", SerialKindTypes.ClassKind.INSTANCE, new ElementDescriptor[0], new DescriptorInitializer(it2, 2));
            default:
                return com.braze.managers.i0.a((List) target);
        }
    }
}
