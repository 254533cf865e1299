/*
 * Bundles an icon Drawable, two strings and an optional Intent that defaults to null.
 */
package com.dalrenex.timetable2.Items

import android.content.Intent
import android.graphics.drawable.Drawable

data class NewsInstallAppItem(
    var icon: Drawable,
    var packageName: String,
    var name: String,
    var intent: Intent?=null)
