package com.dalrenex.timetable2.Items

//수강편람 field 1 -> 전공, 수학과학, 일반편입학, 교양 중 하나
data class Field1Item(var name: String, var id: Int)
