/*
 * Marks a method parameter with a flag, readable at run time through reflection, that says whether
 * unsafe non-ASCII values are allowed; the flag defaults to false.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface AllowUnsafeNonAscii {
  boolean allowUnsafeNonAsciiValues() default false;
}
