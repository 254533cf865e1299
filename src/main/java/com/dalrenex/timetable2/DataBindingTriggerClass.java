package com.dalrenex.timetable2;

// Intentionally empty marker class.
public class DataBindingTriggerClass {
}
