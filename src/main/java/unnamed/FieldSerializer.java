/*
 * Writes one bean property as a JSON key and value, reading it through its getter or, when there
 * is none, its field. The constructor merges the serializer features from the owning class's
 * annotation and from the property's own annotation into flags and a feature mask, caches the
 * double-quoted key and notes whether the getter is lazy. writePrefix emits the key in the quoting
 * style the generator needs. writeValue chooses and caches a value writer on first use, then
 * handles nulls, enums, formats, unwrapping, class names and large longs before handing off.
 * Instances sort by their field info, and the lazily cached keys and writer are filled without
 * synchronization.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.regex.Pattern;

public final class FieldSerializer implements Comparable {
    /**
     * Single-quoted key text, built on first use by writePrefix and reused after.
     */
    public String singleQuotedKey;
    /**
     * Unquoted key text, built on first use by writePrefix and reused after.
     */
    public String unquotedKey;
    /**
     * The writer and the runtime class it was chosen for, set on the first writeValue call and
     * reused by later calls.
     */
    public SerializerInfo runtimeInfo;
    public boolean writeEnumUsingToString;
    public boolean writeEnumUsingName;
    public boolean disableCircularReferenceDetect;
    /**
     * Set once writeValue creates the annotation's custom writer; from then on writeValue no
     * longer switches writers by the value's runtime class.
     */
    public boolean serializeUsing;
    /**
     * True when the getter is lazy, so getInitializedValue asks Hibernate whether the value is
     * loaded.
     */
    public boolean checkInitialized;
    public final FieldInfo fieldInfo;
    public final SerializeContext fieldContext;
    /**
     * Bit mask of the serializer features enabled by the class and property annotations.
     */
    public int features;
    public boolean browserCompatible;
    public final String doubleQuotedKey;
    /**
     * Format pattern from the property annotation; null when blank or absent.
     */
    public String format;
    /**
     * True when the property annotation enables any feature in the write-null group.
     */
    public final boolean writeNull;

    public FieldSerializer(Class<?> cls, FieldInfo fieldInfo) {
        this.writeEnumUsingToString = false;
        this.writeEnumUsingName = false;
        this.disableCircularReferenceDetect = false;
        this.serializeUsing = false;
        this.checkInitialized = false;
        this.fieldInfo = fieldInfo;
        this.fieldContext = new SerializeContext(fieldInfo);
        Method method = fieldInfo.method;
        boolean hasWriteNullFeature = false;
        // Class-level features are read first. Only BrowserCompatible and WriteMapNullValue reach
        // the mask here; the others only set flags.
        LogTarget logTarget = TypeUtils.getAnnotation(cls, LogTarget.class);
        if (logTarget != null) {
            for (SerializerFeature serializerFeature : logTarget.serialzeFeatures()) {
                if (serializerFeature == SerializerFeature.WriteEnumUsingToString) {
                    this.writeEnumUsingToString = true;
                } else if (serializerFeature == SerializerFeature.WriteEnumUsingName) {
                    this.writeEnumUsingName = true;
                } else if (serializerFeature == SerializerFeature.DisableCircularReferenceDetect) {
                    this.disableCircularReferenceDetect = true;
                } else if (serializerFeature == SerializerFeature.BrowserCompatible) {
                    this.features |= SerializerFeature.BrowserCompatible.mask;
                    this.browserCompatible = true;
                } else if (serializerFeature == SerializerFeature.WriteMapNullValue) {
                    this.features |= SerializerFeature.WriteMapNullValue.mask;
                }
            }
        }
        // Makes the getter, or the field when there is no getter, reachable by reflection even
        // when it is not public.
        if (method != null) {
            TypeUtils.setAccessible(method);
        } else {
            TypeUtils.setAccessible(fieldInfo.field);
        }
        // For a property named id the key is "id": with the colon included, ready to write.
        this.doubleQuotedKey = BuilderUtils.appendAndBuild(new StringBuilder("\""), fieldInfo.name, "\":");
        JsonField annotation = fieldInfo.getAnnotation();
        if (annotation != null) {
            SerializerFeature[] serialzeFeatures = annotation.serialzeFeatures();
            int length = serialzeFeatures.length;
            int i = 0;
            // Stops at the first feature whose mask overlaps the write-null group.
            while (true) {
                if (i >= length) {
                    break;
                } else if ((serialzeFeatures[i].getMask() & SerializerFeature.WRITE_MAP_NULL_FEATURES) != 0) {
                    hasWriteNullFeature = true;
                    break;
                } else {
                    i++;
                }
            }
            this.format = annotation.format();
            // A blank or whitespace-only format counts as no format.
            if (this.format.trim().length() == 0) {
                this.format = null;
            }
            for (SerializerFeature serializerFeature2 : annotation.serialzeFeatures()) {
                if (serializerFeature2 == SerializerFeature.WriteEnumUsingToString) {
                    this.writeEnumUsingToString = true;
                } else if (serializerFeature2 == SerializerFeature.WriteEnumUsingName) {
                    this.writeEnumUsingName = true;
                } else if (serializerFeature2 == SerializerFeature.DisableCircularReferenceDetect) {
                    this.disableCircularReferenceDetect = true;
                } else if (serializerFeature2 == SerializerFeature.BrowserCompatible) {
                    this.browserCompatible = true;
                }
            }
            // ORs the property's features into the class-level mask, so features from both sources
            // stay enabled.
            this.features = SerializerFeature.of(annotation.serialzeFeatures()) | this.features;
        }
        this.writeNull = hasWriteNullFeature;
        this.checkInitialized = TypeUtils.isLazyGetter(method) || TypeUtils.isLazyGetterProxy(method);
    }

    /**
     * Reads the property. When a format is set, the value is non-null and the declared type is a
     * date type, it returns the date as text in the default locale and time zone; every other case
     * returns the raw value.
     */
    public final Object getValue(Object obj) throws IllegalAccessException, InvocationTargetException {
        Object obj2;
        FieldInfo fieldInfo = this.fieldInfo;
        Method method = fieldInfo.method;
        if (method != null) {
            obj2 = method.invoke(obj, null);
        } else {
            obj2 = fieldInfo.field.get(obj);
        }
        String str = this.format;
        if (str == null || obj2 == null) {
            return obj2;
        }
        Class<?> cls = fieldInfo.fieldClass;
        if (cls == Date.class || cls == java.sql.Date.class) {
            // SimpleDateFormat keeps mutable state, so each call makes its own formatter and none
            // is shared between threads.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(str, DateConstants.defaultLocale);
            simpleDateFormat.setTimeZone(DateConstants.defaultTimeZone);
            return simpleDateFormat.format(obj2);
        }
        return obj2;
    }

    // Returns null for values that Hibernate reports as not yet initialized.
    public final Object getInitializedValue(Object obj) throws IllegalAccessException, InvocationTargetException {
        boolean initialized = true;
        FieldInfo fieldInfo = this.fieldInfo;
        Method method = fieldInfo.method;
        Object invoke = method != null ? method.invoke(obj, null) : fieldInfo.field.get(obj);
        if (!this.checkInitialized) {
            return invoke;
        }
        // A null from a lazy getter counts as uninitialized, which still yields null.
        if (invoke == null) {
            Pattern pattern = TypeUtils.pattern;
            initialized = false;
        } else {
            try {
                // Looks up Hibernate's isInitialized by reflection only once. If the class or
                // method is missing, the missing flag stops further lookups.
                if (TypeUtils.isInitializedMethod == null && !TypeUtils.isInitializedMethodMissing) {
                    try {
                        TypeUtils.isInitializedMethod = Class.forName("org.hibernate.Hibernate").getMethod("isInitialized", Object.class);
                    } catch (Throwable ignored) {
                        TypeUtils.isInitializedMethodMissing = true;
                    }
                }
                Method method2 = TypeUtils.isInitializedMethod;
                // When Hibernate is absent or the check throws, the value counts as initialized
                // and is returned.
                if (method2 != null) {
                    initialized = ((Boolean) method2.invoke(null, invoke)).booleanValue();
                }
            } catch (Throwable ignored) {
            }
        }
        if (!initialized) {
            return null;
        }
        return invoke;
    }

    /**
     * Emits the key in one of three forms. It is unquoted when the generator does not quote names,
     * single-quoted when UseSingleQuotes is on for the generator or the field, and otherwise the
     * double-quoted key built in the constructor. The first two forms are built on first use and
     * cached.
     */
    public final void writePrefix(JsonWriterContext jsonWriterContext) {
        JsonGenerator jsonGenerator = jsonWriterContext.out;
        if (!jsonGenerator.quoteFieldNames) {
            String str = this.unquotedKey;
            if (str == null) {
                str = BuilderUtils.appendAndBuild(new StringBuilder(), this.fieldInfo.name, ":");
                this.unquotedKey = str;
            }
            jsonGenerator.write(str);
        } else if (SerializerFeature.isEnabled(jsonGenerator.features, this.fieldInfo.features, SerializerFeature.UseSingleQuotes)) {
            String str2 = this.singleQuotedKey;
            if (str2 == null) {
                str2 = BuilderUtils.appendAndBuild(new StringBuilder("'"), this.fieldInfo.name, "':");
                this.singleQuotedKey = str2;
            }
            jsonGenerator.write(str2);
        } else {
            jsonGenerator.write(this.doubleQuotedKey);
        }
    }

    @Override
    public final int compareTo(Object obj) {
        // Ordering follows the field info, so sorted serializers keep the field info's order. A
        // non-FieldSerializer argument throws ClassCastException.
        return this.fieldInfo.compareTo(((FieldSerializer) obj).fieldInfo);
    }

    /**
     * Resolves the value writer once, then writes obj using the field info's features, the
     * DisableCircularReferenceDetect flag and this serializer's mask, merged together.
     */
    public final void writeValue(JsonWriterContext jsonWriterContext, Object obj) throws IOException, IllegalAccessException, InstantiationException {
        FirstComponentType writer;
        FirstComponentType writer2;
        SerializeConfig serializeConfig = jsonWriterContext.config;
        JsonGenerator jsonGenerator = jsonWriterContext.out;
        SerializerInfo serializerInfo = this.runtimeInfo;
        FieldInfo fieldInfo = this.fieldInfo;
        String str = this.format;
        // Runs on the first call only. The runtime class comes from obj, or from the declared type
        // when obj is null, with primitives boxed: a null value for an int field maps to
        // Integer.class, so the number branch handles it below.
        if (serializerInfo == null) {
            Class<?> cls = null;
            if (obj == null) {
                Class<?> cls2 = fieldInfo.fieldClass;
                if (cls2 == Byte.TYPE) {
                    cls = Byte.class;
                } else if (cls2 == Short.TYPE) {
                    cls = Short.class;
                } else if (cls2 == Integer.TYPE) {
                    cls = Integer.class;
                } else if (cls2 == Long.TYPE) {
                    cls = Long.class;
                } else if (cls2 == Float.TYPE) {
                    cls = Float.class;
                } else if (cls2 == Double.TYPE) {
                    cls = Double.class;
                } else if (cls2 == Boolean.TYPE) {
                    cls = Boolean.class;
                } else {
                    cls = cls2;
                }
            } else {
                cls = obj.getClass();
            }
            JsonField annotation = fieldInfo.getAnnotation();
            if (annotation == null || annotation.serializeUsing() == Void.class) {
                Class<Double> cls3 = double.class;
                Class<Float> cls4 = float.class;
                writer2 = null;
                // With a format, double and float values get a writer that formats through
                // DecimalFormat with that pattern. Other types use the config's writer.
                if (str != null) {
                    if (cls == cls3 || cls == Double.class) {
                        DecimalFormat decimalFormat = new DecimalFormat(str);
                        writer2 = new DoubleFieldWriter();
                        ((DoubleFieldWriter) writer2).decimalFormat = decimalFormat;
                    } else if (cls == cls4 || cls == Float.class) {
                        DecimalFormat decimalFormat2 = new DecimalFormat(str);
                        writer2 = new FloatFieldWriter();
                        ((FloatFieldWriter) writer2).decimalFormat = decimalFormat2;
                    }
                }
                if (writer2 == null) {
                    writer2 = serializeConfig.getSerializer(cls);
                }
            } else {
                // Creates the annotation's custom writer by reflection, which needs an accessible
                // no-argument constructor.
                writer2 = (FirstComponentType) annotation.serializeUsing().newInstance();
                this.serializeUsing = true;
            }
            serializerInfo = new SerializerInfo(writer2, cls);
            this.runtimeInfo = serializerInfo;
        }
        Class<?> cls5 = serializerInfo.runtimeClass;
        // Field features plus DisableCircularReferenceDetect when flagged, ORed with this
        // serializer's mask. The null handling below checks only this serializer's mask i.
        int orInitFields = this.disableCircularReferenceDetect ? fieldInfo.features | SerializerFeature.DisableCircularReferenceDetect.mask : fieldInfo.features;
        int i = this.features;
        int i2 = orInitFields | i;
        // Writes nulls by type. A plain Object field writes null when a write-null feature is on.
        // Numbers, strings, booleans, and collections or arrays each check their own null feature.
        // Other types go to their writer, unless that writer is typed and write-null is on.
        if (obj == null) {
            if (fieldInfo.fieldClass == Object.class && jsonGenerator.isWriteEnabled(SerializerFeature.WRITE_MAP_NULL_FEATURES)) {
                jsonGenerator.writeNull();
            } else if (Number.class.isAssignableFrom(cls5)) {
                jsonGenerator.writeNullWithFeature(i, SerializerFeature.WriteNullNumberAsZero.mask);
            } else if (String.class == cls5) {
                jsonGenerator.writeNullWithFeature(i, SerializerFeature.WriteNullStringAsEmpty.mask);
            } else if (Boolean.class == cls5) {
                jsonGenerator.writeNullWithFeature(i, SerializerFeature.WriteNullBooleanAsFalse.mask);
            } else if (!Collection.class.isAssignableFrom(cls5) && !cls5.isArray()) {
                FirstComponentType firstComponentType = serializerInfo.serializer;
                if (jsonGenerator.isWriteEnabled(SerializerFeature.WRITE_MAP_NULL_FEATURES) && (firstComponentType instanceof TypedFieldWriter)) {
                    jsonGenerator.writeNull();
                } else {
                    firstComponentType.write(jsonWriterContext, null, fieldInfo.name, fieldInfo.fieldType, i2);
                }
            } else {
                jsonGenerator.writeNullWithFeature(i, SerializerFeature.WriteNullListAsEmpty.mask);
            }
            return;
        }
        Class<?> cls6 = fieldInfo.fieldClass;
        // When both enum flags are set, name wins over toString because it is checked first.
        if (fieldInfo.isEnum) {
            if (this.writeEnumUsingName) {
                jsonGenerator.writeString(((Enum) obj).name());
                return;
            }
            if (this.writeEnumUsingToString) {
                jsonGenerator.writeString(((Enum) obj).toString());
                return;
            }
        }
        Class<?> cls7 = obj.getClass();
        // When the value's class differs from the cached one, a writer is looked up for it on each
        // call unless a custom writer is in use. The cache is not updated.
        if (cls7 != cls5 && !this.serializeUsing) {
            writer = serializeConfig.getSerializer(cls7);
        } else {
            writer = serializerInfo.serializer;
        }
        // A format with any writer other than the two decimal writers is applied here: through the
        // contextual writer when the writer is one, otherwise through the context's format-aware
        // write.
        if (str != null && !(writer instanceof DoubleFieldWriter) && !(writer instanceof FloatFieldWriter)) {
            if (writer instanceof ContextualWriter) {
                ((ContextualWriter) writer).writeWithContext(jsonWriterContext, obj, this.fieldContext);
            } else {
                jsonWriterContext.writeObject(obj, str);
            }
            return;
        }
        // Unwrapped fields go to a typed or reference writer with true as the last argument.
        if (fieldInfo.unwrapped) {
            if (writer instanceof TypedFieldWriter) {
                ((TypedFieldWriter) writer).writeTyped(jsonWriterContext, obj, fieldInfo.name, fieldInfo.fieldType, i2, true);
                return;
            }
            if (writer instanceof ReferenceWriter) {
                ((ReferenceWriter) writer).writeRef(jsonWriterContext, obj, fieldInfo.name, fieldInfo.fieldType, i2, true);
                return;
            }
        }
        // Class names are written only when WriteClassName is on and the runtime class differs
        // from the declared field class.
        if ((SerializerFeature.WriteClassName.mask & i) != 0 && cls7 != cls6 && writer instanceof TypedFieldWriter) {
            ((TypedFieldWriter) writer).writeTyped(jsonWriterContext, obj, fieldInfo.name, fieldInfo.fieldType, i2, false);
            return;
        }
        // Longs outside the exactly representable JavaScript range are written as strings.
        if (this.browserCompatible && (cls6 == Long.TYPE || cls6 == Long.class)) {
            long longValue = (Long) obj;
            // For example, 9007199254740992 is written as the string "9007199254740992", while
            // 9007199254740991 stays a number.
            if (longValue > 9007199254740991L || longValue < -9007199254740991L) {
                jsonGenerator.writeString(Long.toString(longValue));
                return;
            }
        }
        writer.write(jsonWriterContext, obj, fieldInfo.name, fieldInfo.fieldType, i2);
    }

    /**
     * Pairs a writer with the class it was chosen for, so writeValue can tell when a value's class
     * differs.
     */
    public static final class SerializerInfo {
        public final FirstComponentType serializer;
        public final Class<?> runtimeClass;

        public SerializerInfo(FirstComponentType serializer, Class<?> runtimeClass) {
            this.serializer = serializer;
            this.runtimeClass = runtimeClass;
        }
    }
}
