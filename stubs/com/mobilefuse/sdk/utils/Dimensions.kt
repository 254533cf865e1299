// Stand-in for the MobileFuse SDK size helper (not the vendor's code): dp to pixels for the context's screen.
package com.mobilefuse.sdk.utils

import android.content.Context

fun Int.dpToPx(context: Context): Int = (this * context.resources.displayMetrics.density + 0.5f).toInt()
