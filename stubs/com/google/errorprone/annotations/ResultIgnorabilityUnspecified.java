// Stands in for Google Play services' build-time annotation ResultIgnorabilityUnspecified, which no served
// error_prone_annotations holds (2.1.3 to 2.50.0 tried): it only marks a method whose result callers may ignore.
package com.google.errorprone.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface ResultIgnorabilityUnspecified {}
