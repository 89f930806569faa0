/*
 * Bundles a type descriptor, a value of that type and options; all three are final and are set
 * once by the constructor.
 */
package unnamed;

public final class TypedValueHolder<DataType> {
    public final TypeDescriptor<DataType> type;
    public final DataType value;
    public final Options options;

    public TypedValueHolder(TypeDescriptor<DataType> types, DataType valueType, Options optionForValue) {
        type = types;
        value = valueType;
        options = optionForValue;
    }
}
