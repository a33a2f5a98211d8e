/* Stand-in for RongCloud IMLib 2.x (io.rong.imlib.MessageTag): the annotation naming a message type
   (its object name) and whether messages of that type are kept in the conversation (ISPERSISTED)
   and counted as unread (ISCOUNTED). The stand-in's RongIM reads it when it stores a message. */
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface MessageTag {

    int NONE = 0;
    int ISPERSISTED = 1;
    int ISCOUNTED = 2;

    String value();

    int flag() default NONE;
}
