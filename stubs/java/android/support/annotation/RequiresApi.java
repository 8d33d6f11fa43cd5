// Replaces android.support.annotation.RequiresApi (support-annotations, not available): a marker, kept in class files only.
package android.support.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface RequiresApi {
    // Only api exists. The library's RequiresApi also has value(), so @RequiresApi(21) does not
    // compile against this stub.
    int api() default 1;
}
