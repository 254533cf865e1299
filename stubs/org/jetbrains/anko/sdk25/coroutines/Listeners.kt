// Stand-in for Anko's listener helpers (org.jetbrains.anko.sdk25.coroutines), written from the app's calls.
package org.jetbrains.anko.sdk25.coroutines

import android.view.View

/** Runs [handler] with the clicked view on each click. */
fun View.onClick(handler: (v: View?) -> Unit) = setOnClickListener { v -> handler(v) }
