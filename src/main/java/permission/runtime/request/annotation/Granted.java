/*
 * A method marker kept at runtime, so it can be read through reflection.
 */
package permission.runtime.request.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Granted {
    /**
     * The value is 0 when the annotation omits it.
     */
    int value() default 0;
}
