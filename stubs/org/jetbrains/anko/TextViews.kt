// Stand-in for Anko Commons' TextView helpers (org.jetbrains.anko), written from the app's calls.
package org.jetbrains.anko

import android.widget.TextView
import androidx.core.content.ContextCompat

fun TextView.setTextResource(textResource: Int) = setText(textResource)

fun TextView.setTextColorResource(colorId: Int) = setTextColor(ContextCompat.getColor(context, colorId))
