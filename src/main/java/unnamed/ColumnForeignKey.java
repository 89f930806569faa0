/*
 * Field annotation kept at runtime; foreign has no default, so every use must supply it, while
 * column may be omitted.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ColumnForeignKey {
    String column() default "";

    String foreign();
}
