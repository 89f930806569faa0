package com.obmemex.media.data.tracking.constants;

/**
 * A named constant with a tracking value: the dimension or metric number for Integer keys, the
 * reported screen name for String keys. Enums implement it, so name() is the enum's own.
 */
public interface EnumConstant<T> {

    T getValue();

    String name();
}
