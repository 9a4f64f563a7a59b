// Stand-in for RongCloud IMLib (pre-5.x): the annotation that names a message type on the wire
// and says whether the local store keeps and counts it.
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    /** Not stored. */
    int NONE = 0;
    /** Stored in the conversation. */
    int ISPERSISTED = 1;
    /** Stored and counted as unread. */
    int ISCOUNTED = 3;
    /** A status message: handed on, never stored. */
    int STATUS = 16;

    /** The object name, e.g. "CalvoraMessage". */
    String value();

    /**
     * RongCloud's annotation also has a messageHandler element.
     */
    int flag() default NONE;
}
