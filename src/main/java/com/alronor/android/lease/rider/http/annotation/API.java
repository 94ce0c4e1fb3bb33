/*
 * Runtime-retained method annotation that carries a string code, readable by reflection while the
 * app runs.
 */
package com.alronor.android.lease.rider.http.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface API
{
    String code() default "";
}
