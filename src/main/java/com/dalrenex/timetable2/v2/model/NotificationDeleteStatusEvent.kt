/*
 * Plain event with two deletion flags and no JSON mapping.
 */
package com.dalrenex.timetable2.v2.model

data class NotificationDeleteStatusEvent(var isAllDeleted: Boolean,
                                         var isDeletedItemsListEmpty: Boolean)
