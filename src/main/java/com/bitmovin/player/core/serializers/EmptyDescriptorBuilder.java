/*
 * A one-argument function that receives a class descriptor builder and adds no elements to it.
 * When passed to buildClassSerialDescriptor it yields a descriptor with zero elements, which is
 * how ScheduleSurrogateSerializer builds its static descriptor.
 */
package com.bitmovin.player.core.serializers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlin.jvm.internal.Lambda;

final class EmptyDescriptorBuilder extends Lambda implements Function1 {
    public static final EmptyDescriptorBuilder INSTANCE = new EmptyDescriptorBuilder();

    public EmptyDescriptorBuilder() {
        super(1);
    }

    @Override
    public Object invoke(Object builder) {
        apply((ClassSerialDescriptorBuilder) builder);
        return Unit.INSTANCE;
    }

    public final void apply(ClassSerialDescriptorBuilder classSerialDescriptorBuilder) {
        classSerialDescriptorBuilder.getClass();
    }
}
