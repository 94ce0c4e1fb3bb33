/*
 * Marks a service method with a request code; runtime retention lets ApiConverterCodeFactory read
 * it when building request bodies.
 */
package com.alronor.android.driverless_car.http.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface API {

  String code() default "";
}
