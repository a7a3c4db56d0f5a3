// Stand-in for the com.mycomm library, which no registry serves.
package com.mycomm.IProtocol.json;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field that DroidJsonHandler copies; an empty name makes the field's own name the key.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JSONField {

    String name() default "";
}
