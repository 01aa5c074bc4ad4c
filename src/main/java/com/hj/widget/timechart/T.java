/*
 * Declares an empty public class with no fields or methods.
 */
package com.hj.widget.timechart;

public class T {
}
