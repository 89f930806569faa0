/*
 * Writes an annotation instance as a JSON object that maps each member name to its converted
 * value. Members are found through the JDK-internal sun.reflect.annotation.AnnotationType, which
 * is reached by reflection. That class and its getInstance and members methods are looked up on
 * first use and cached in static volatile fields shared by all callers. Any failed lookup or
 * invocation sets annotationLookupFailed and reports through JsonErrors.raise. Later calls then
 * skip the lookups and only emit an unsupported warning.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.Set;

public final class AnnotationValueWriter implements FieldWriter {
    /**
     * Cached AnnotationType class; stays null until the first successful Class.forName.
     */
    public static volatile Class annotationType;
    /**
     * Set once any reflective step fails; nothing here resets it, so every later write takes a
     * warning path.
     */
    public static volatile boolean annotationLookupFailed;
    public static volatile Method getInstanceMethod;
    public static volatile Method membersMethod;
    public static final AnnotationValueWriter INSTANCE = new AnnotationValueWriter();

    @Override
    public final void write(JsonOutput output, Object obj, Object obj2, Type type, int i) {
        // JDK annotation instances are proxies that implement exactly their annotation interface.
        // An object with zero or several interfaces, or with one that is not an annotation, falls
        // through and writes nothing.
        Class[] interfaces = obj.getClass().getInterfaces();
        if (interfaces.length == 1 && interfaces[0].isAnnotation()) {
            Class annotationClass = interfaces[0];
            if (annotationType == null && !annotationLookupFailed) {
                try {
                    annotationType = Class.forName("sun.reflect.annotation.AnnotationType");
                } catch (Throwable th) {
                    annotationLookupFailed = true;
                    JsonErrors.raise("not support Type Annotation.", th);
                    return;
                }
            }
            if (annotationType != null) {
                if (getInstanceMethod == null && !annotationLookupFailed) {
                    try {
                        getInstanceMethod = annotationType.getMethod("getInstance", Class.class);
                    } catch (Throwable th2) {
                        annotationLookupFailed = true;
                        JsonErrors.raise("not support Type Annotation.", th2);
                        return;
                    }
                }
                if (membersMethod == null && !annotationLookupFailed) {
                    try {
                        membersMethod = annotationType.getMethod("members", new Class[0]);
                    } catch (Throwable th3) {
                        annotationLookupFailed = true;
                        JsonErrors.raise("not support Type Annotation.", th3);
                        return;
                    }
                }
                // members is invoked below without its own null check; that holds because the
                // members lookup either succeeded or set the flag that blocks this branch.
                if (getInstanceMethod != null && !annotationLookupFailed) {
                    Object annotationInfo;
                    try {
                        annotationInfo = getInstanceMethod.invoke(null, annotationClass);
                    } catch (Throwable th4) {
                        annotationLookupFailed = true;
                        JsonErrors.raise("not support Type Annotation.", th4);
                        return;
                    }
                    Map map;
                    try {
                        // members() maps each member name to its accessor Method, which is why the
                        // casts below take String keys and Method values.
                        map = (Map) membersMethod.invoke(annotationInfo, new Object[0]);
                    } catch (Throwable th5) {
                        annotationLookupFailed = true;
                        JsonErrors.raise("not support Type Annotation.", th5);
                        return;
                    }
                    // Presized to the member count of the annotation.
                    JsonObjectValue jsonObject = new JsonObjectValue(map.size(), false);
                    Object memberValue = null;
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        try {
                            // Each accessor is invoked on the annotation instance itself. For a
                            // member a set to 1, the object gets key a holding toJsonValue(1)
                            // under the shared writer config. The first failing accessor aborts
                            // the write, so nothing is written.
                            memberValue = ((Method) entry.getValue()).invoke(obj, new Object[0]);
                        } catch (IllegalAccessException | InvocationTargetException unused) {
                            JsonErrors.raise("write annotation member error.", unused);
                            return;
                        }
                        String str = (String) entry.getKey();
                        Object converted = JsonConverter.toJsonValue(memberValue, WriterConfig.shared);
                        jsonObject.values.put(str, converted);
                    }
                    // Reached only after every member has been converted.
                    output.writeAny(jsonObject);
                    return;
                }
                // Reached when the flag was already set by an earlier failed call.
                JsonWarnings.unsupported("not support Type Annotation.");
                return;
            }
            // Reached when AnnotationType could not be loaded on an earlier call.
            JsonWarnings.unsupported("not support Type Annotation.");
        }
    }
}
