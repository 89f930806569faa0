/*
 * Loads a Glide module by class name through reflection. It resolves the class, calls its
 * no-argument constructor and checks that the result is a ManifestModule.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

@Deprecated
public final class GlideModuleLoader {

    public static ManifestModule loadModule(String className) {
        Class<?> clazz;
        Object instance;
        try {
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            // If this helper returns, the caller gets null.
            CastStateForwarder.throwIllegalArgument("Unable to find GlideModule implementation", e);
            return null;
        }
        try {
            instance = clazz.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (InstantiationException e) {
            // throwInstantiationError always throws a RuntimeException naming the class, with the
            // reflective exception as cause; an InvocationTargetException carries the
            // constructor's own exception.
            throwInstantiationError(clazz, e);
            throw null;
        } catch (IllegalAccessException e) {
            throwInstantiationError(clazz, e);
            throw null;
        } catch (NoSuchMethodException e) {
            throwInstantiationError(clazz, e);
            throw null;
        } catch (InvocationTargetException e) {
            throwInstantiationError(clazz, e);
            throw null;
        }
        if (instance instanceof ManifestModule) {
            return (ManifestModule) instance;
        }
        // An instance of any other type goes to TinkRegistrar.throwRuntime; null is returned only
        // if that call returns.
        TinkRegistrar.throwRuntime(HmacParametersParser.concat(instance, "Expected instanceof GlideModule, but found: "));
        return null;
    }

    public static void throwInstantiationError(Class<?> cls, ReflectiveOperationException reflectiveOperationException) {
        throw new RuntimeException(MessageFormatter.withPrefix(cls, "Unable to instantiate GlideModule implementation for "), reflectiveOperationException);
    }
}
