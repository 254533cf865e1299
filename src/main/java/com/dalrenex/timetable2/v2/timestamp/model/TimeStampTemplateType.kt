/*
 * Lists the timestamp template kinds, each constant taking its ordinal from declaration order.
 */
package com.dalrenex.timetable2.v2.timestamp.model

enum class TimeStampTemplateType {
    TEMPLATE_01,
    TEMPLATE_02,
    TEMPLATE_03,
    TEMPLATE_04,
    TEMPLATE_05,
    TEMPLATE_06,
    TEMPLATE_09,
    TEMPLATE_10,
}
