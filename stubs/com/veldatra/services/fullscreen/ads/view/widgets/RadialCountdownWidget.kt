// Stand-in for the ad library's close countdown widget (not the library's code): a plain view that is shown or hidden.
package com.veldatra.services.fullscreen.ads.view.widgets

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView

class RadialCountdownWidget(context: Context) : AppCompatImageView(context)
