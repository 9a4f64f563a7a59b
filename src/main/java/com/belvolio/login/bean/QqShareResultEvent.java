/*
 * Event pairing a success flag with a message, both supplied through its constructor.
 */
package com.belvolio.login.bean;

public class QqShareResultEvent {

    public boolean isSuccess;
    public String message;

    public QqShareResultEvent(boolean isSuccess, String message) {
        this.isSuccess = isSuccess;
        this.message = message;
    }
}
