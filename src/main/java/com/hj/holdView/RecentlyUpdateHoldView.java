/*
 * Declares an empty class with no fields or methods.
 */
package com.hj.holdview;

public class RecentlyUpdateHoldView{
}
