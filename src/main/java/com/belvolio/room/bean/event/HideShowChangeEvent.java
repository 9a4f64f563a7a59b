/*
 * Marker class with no fields; only its type can carry meaning.
 */
package com.belvolio.room.bean.event;

public class HideShowChangeEvent {
}
