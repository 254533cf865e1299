package com.dalrenex.timetable2.v2.model

// Event class for new notification is received.
data class NewNotificationReceivedEvent(
  var isNewReceived: Boolean
)
