/*
 * Runtime-retained annotation placed on fields that carries one Class value, which reflection code
 * can read while running.
 */
package jo.android.json;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * JsonType注解
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface JoJsonType {
    Class value();
}
