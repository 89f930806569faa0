package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Runtime retention lets the builder prefix and build method name be read by reflection from the
 * annotated type.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface BuilderConfig {
    /**
     * The prefix to use for builder methods.
     *
     * @return The prefix.
     */
    String withPrefix() default "with";

    /**
     * The method to build the necessary object.
     *
     * @return The method name.
     */
    String buildMethod() default "build";
}
