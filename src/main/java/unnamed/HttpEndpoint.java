/*
 * Method annotation kept at runtime that describes an HTTP call: a required method name, an
 * optional path, and a hasBody flag that defaults to false.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface HttpEndpoint {
    String path() default "";

    String method();

    boolean hasBody() default false;
}
