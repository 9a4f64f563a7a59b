/*
 * Declares an empty class with no fields or methods.
 */
package com.belvolio.widget;

public class RvLoadMoreView {
}
