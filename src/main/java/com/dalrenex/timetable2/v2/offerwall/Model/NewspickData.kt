package com.dalrenex.timetable2.v2.offerwall.Model

/**
 * One entry of the "items" array in NewspickDatas; the app reads none of its fields.
 */
class NewspickData
