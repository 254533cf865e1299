package com.dalrenex.timetable2.v2.model

/**
 * School list for sign-up and profile edit, split by level: element (1), middle (2), high (3)
 * and univs (4), the levels the pickers number.
 */
data class UniversityVO(
    var element: List<Univ>,
    var middle: List<Univ>,
    var high: List<Univ>,
    var univs: List<Univ>,
)
