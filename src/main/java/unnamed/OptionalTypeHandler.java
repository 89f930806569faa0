/*
 * JSON adapter for java.util.Optional and its primitive variants, serving both writing and reading
 * through the shared instance. Writing emits the contained value, or null when the object is null
 * or empty. Any other type throws JSONException. Reading parses the inner value and wraps it,
 * mapping a parsed null to the empty variant, so an empty Optional written as null reads back as
 * empty.
 */
package unnamed;

import com.alibaba.fastjson.JSONException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Optional;
import java.util.OptionalDouble;
import java.util.OptionalInt;
import java.util.OptionalLong;

/**
 * java.util.Optional适配
 */
public final class OptionalTypeHandler implements FirstComponentType, SecondComponentType {
    public static final OptionalTypeHandler instance = new OptionalTypeHandler();

    @Override
    public final int getToken() {
        return '\f';
    }

    @Override
    public final void write(
            JsonWriterContext writer,
            Object object,
            Object fieldName,
            Type fieldType,
            int features) {
        JsonGenerator generator = writer.out;

        if (object == null) {
            writer.writeNull();
            return;
        }
        if (object instanceof Optional) {
            Optional optional = (Optional) object;

            Object value = optional.isPresent() ? optional.get() : null;
            writer.write(value);
            return;
        }
        if (object instanceof OptionalDouble) {
            OptionalDouble od = (OptionalDouble) object;

            if (od.isPresent()) {
                writer.write(od.getAsDouble());
            } else {
                writer.writeNull();
            }
            return;
        }
        if (object instanceof OptionalInt) {
            OptionalInt oi = (OptionalInt) object;

            if (oi.isPresent()) {
                generator.writeInt(oi.getAsInt());
            } else {
                writer.writeNull();
            }
            return;
        }
        if (object instanceof OptionalLong) {
            OptionalLong ol = (OptionalLong) object;

            if (ol.isPresent()) {
                generator.writeLong(ol.getAsLong());
            } else {
                writer.writeNull();
            }
            return;
        }

        // Reached for any object that is not one of the four Optional classes; the message names
        // its class.
        throw new JSONException("not support optional : " + object.getClass());
    }

    @Override
    public final <T> T read(JsonParser parser, Type type, Object fieldName) {
        // Primitive variants are parsed as their boxed type and converted through OptionalUtils. A
        // null result gives the empty variant, so JSON null becomes OptionalInt.empty().
        if (type == OptionalInt.class) {
            Integer integer = OptionalUtils.toInteger(parser.parseObject(Integer.class, null));
            if (integer == null) {
                return (T) OptionalInt.empty();
            }

            return (T) OptionalInt.of(integer.intValue());
        }

        if (type == OptionalLong.class) {
            Long l = OptionalUtils.toLong(parser.parseObject(Long.class, null));
            if (l == null) {
                return (T) OptionalLong.empty();
            }

            return (T) OptionalLong.of(l.longValue());
        }

        if (type == OptionalDouble.class) {
            Double d = OptionalUtils.toDouble(parser.parseObject(Double.class, null));
            if (d == null) {
                return (T) OptionalDouble.empty();
            }

            return (T) OptionalDouble.of(d.doubleValue());
        }

        // The lookup runs once. The flag is set in finally, so a failed lookup is not retried and
        // optionalClass keeps its previous value.
        if (!OptionalUtils.optionalChecked) {
            try {
                OptionalUtils.optionalClass = Class.forName("java.util.Optional");
            } catch (Exception e) {
                // skip
            } finally {
                OptionalUtils.optionalChecked = true;
            }
        }

        // Optional<String> is unwrapped to String before parsing, so "abc" yields
        // Optional.of("abc"). A raw Optional or any other type is parsed as given.
        if (type instanceof ParameterizedType) {
            ParameterizedType type1 = (ParameterizedType) type;
            if (type1.getRawType() == OptionalUtils.optionalClass) {
                type = type1.getActualTypeArguments()[0];
            }
        }

        Object value = parser.parseObject(type, null);

        if (value == null) {
            return (T) Optional.empty();
        }

        return (T) Optional.of(value);
    }
}
