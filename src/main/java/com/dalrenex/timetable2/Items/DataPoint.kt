package com.dalrenex.timetable2.Items

/**
 * Element type of the today widget's data list; the widget keeps the list but reads nothing from
 * its elements.
 */
class DataPoint
