/*
 * Fills in the elements of a descriptor sized to one ad schedule. For each ad item it adds an
 * element named by the item's zero-based position, typed with AdItemSerializer's descriptor and
 * given no annotations, so the element count equals the number of ad items.
 */
package com.bitmovin.player.core.serializers;

import com.bitmovin.player.api.advertising.AdItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.ClassSerialDescriptorBuilder;
import unnamed.EmptyList;
import kotlin.jvm.internal.Lambda;
import unnamed.ListConverter;

final class ScheduleDescriptorBuilder extends Lambda implements Function1 {
    final AdScheduleData $value;

    public ScheduleDescriptorBuilder(AdScheduleData adScheduleData) {
        super(1);
        this.$value = adScheduleData;
    }

    @Override
    public Object invoke(Object obj) {
        apply((ClassSerialDescriptorBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void apply(ClassSerialDescriptorBuilder classSerialDescriptorBuilder) {
        classSerialDescriptorBuilder.getClass();
        int index = 0;
        for (Object item : this.$value.getAdItems()) {
            int nextIndex = index + 1;
            // The index turns negative only after wrapping past Integer.MAX_VALUE items, and that
            // case is reported through ListConverter.
            if (index < 0) {
                ListConverter.throwIndexOverflow();
                throw null;
            }
            AdItem adItem = (AdItem) item;
            // Example: three ad items give elements named "0", "1" and "2".
            classSerialDescriptorBuilder.element(String.valueOf(index), AdItemSerializer.INSTANCE.getDescriptor(), EmptyList.INSTANCE);
            index = nextIndex;
        }
    }
}
