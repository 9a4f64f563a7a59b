/*
 * Single-value event object; the height field is public, mutable and unchecked.
 */
package com.lee.module_base.base.event;

/**
 * Posted when the soft keyboard opens, with its height in pixels.
 */
public class SoftKeyboardUpEvent {
    public int keyboardHeight;

    public SoftKeyboardUpEvent(int keyboardHeight) {
        this.keyboardHeight = keyboardHeight;
    }
}
