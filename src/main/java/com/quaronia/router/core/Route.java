/*
 * Marks a type with a path string; runtime retention keeps it readable by reflection, and an
 * omitted path defaults to empty.
 */
package com.quaronia.router.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Activity路由注解
 */

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface Route {
    String path() default "";
}
