/*
 * Event object with no fields; its class alone carries its meaning.
 */
package com.belvolio.login.bean;

public class FinishPhoneEvent {
    public FinishPhoneEvent( ) {
    }
}
