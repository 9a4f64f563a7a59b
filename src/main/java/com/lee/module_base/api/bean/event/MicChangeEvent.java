/*
 * Event with no fields; posting it is the whole signal that a mic changed.
 */
package com.lee.module_base.api.bean.event;

public class MicChangeEvent {
}
