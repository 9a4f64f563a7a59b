// Stand-in for RongCloud IMLib (pre-5.x): thrown by registerMessageType for a class without
// @MessageTag.
package io.rong.imlib;

public class AnnotationNotFoundException extends Exception {

    public AnnotationNotFoundException(String message) {
        super(message);
    }
}
