/*
 * Event pairing a success flag with a message, both supplied through the constructor.
 */
package com.belvolio.login.bean;

public class QqLoginResultEvent {
    public boolean isSuccess;
    public String message;

    public QqLoginResultEvent(boolean isSuccess, String message) {
        this.isSuccess = isSuccess;
        this.message = message;
    }
}
