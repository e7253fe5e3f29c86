/* Stand-in for org.devio.hi.library (hi-library, not served): marker annotation for methods the
 * library's AspectJ tracing would time; here it only marks them. */
package org.devio.hi.library.aspectj;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface MethodTrace {
}
