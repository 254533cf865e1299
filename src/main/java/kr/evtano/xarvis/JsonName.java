/*
 * Runtime-retained annotation that names a field's JSON key; JsonMapper.jsonKey reads it from
 * fields only and falls back to the field name.
 */
package kr.evtano.xarvis;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
@Documented
public @interface  JsonName{
    String value();
}
