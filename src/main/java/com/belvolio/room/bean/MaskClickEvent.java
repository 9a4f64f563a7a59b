/*
 * An empty class: instances carry no data, only their type.
 */
package com.belvolio.room.bean;

public class MaskClickEvent {
}
