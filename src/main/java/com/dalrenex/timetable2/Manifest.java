/*
 * Defines the app's C2D_MESSAGE permission name as a string constant.
 */
package com.dalrenex.Timetable2;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.dalrenex.Timetable2.permission.C2D_MESSAGE";
  }
}
