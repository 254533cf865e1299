/*
 * Declares a public class with no fields or methods.
 */
package com.dalrenex.timetable2;

public class DataBindingInfo {
}
