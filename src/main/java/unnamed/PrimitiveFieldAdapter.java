/*
 * A column binding that turns integral zero values into null when writing to the database. Whether
 * a field qualifies is worked out once on first use, then cached.
 */
package unnamed;

import java.lang.reflect.Field;
import java.util.HashSet;

public final class PrimitiveFieldAdapter extends ColumnBinding {

    public static final HashSet<String> intTypeNames;

    public static final HashSet<String> integralTypeNames;

    /**
     * Set by the first shouldSkipZero call, so the field check runs only once for each adapter.
     */
    public boolean skipCheckDone;
    public boolean skipZeroValues;
    public String fieldTypeName;

    static {
        intTypeNames = new HashSet<>(2);
        intTypeNames.add(Integer.TYPE.getName());
        intTypeNames.add(Integer.class.getName());
        integralTypeNames = new HashSet<>(4);
        integralTypeNames.addAll(intTypeNames);
        integralTypeNames.add(Long.TYPE.getName());
        integralTypeNames.add(Long.class.getName());
    }

    @Override
    public final Object toDbValue(Object obj) {
        Object dbValue = super.toDbValue(obj);

        if (dbValue != null && shouldSkipZero()) {
            // equals(0) matches only an Integer zero and equals(0L) only a Long zero. Other zero
            // types pass through unchanged.
            if (dbValue.equals(0) || dbValue.equals(0L)) {
                dbValue = null;
            }
        }
        return dbValue;
    }

    public final boolean shouldSkipZero() {
        if (!skipCheckDone) {
            skipCheckDone = true;
            // Only fields without FieldAnnotation whose type name is int, Integer, long or Long
            // qualify. The answer is cached, so later changes to fieldTypeName have no effect.
            skipZeroValues = (field.getAnnotation(FieldAnnotation.class) == null) && integralTypeNames.contains(fieldTypeName);
        }
        return skipZeroValues;
    }

    public PrimitiveFieldAdapter(Class cls, Field field) {
        super(cls, field);
    }
}
