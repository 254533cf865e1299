/*
 * Builds the coupon detail screen in code with Anko: a top bar with a back button, then a
 * scrollable area with brand and goods names, a coupon image, and an info text under a heading.
 * createView must run first, because it stores the context and the views that textTest later
 * fills. textTest loads the image with Picasso and sets the three texts. The back button finishes
 * the hosting activity through the stored context.
 */
package com.dalrenex.Timetable2.v2.kotlin

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import com.dalrenex.timetable2.R

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.alignParentLeft
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageButton
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import org.jetbrains.anko.sdk25.coroutines.onClick

class Activity_CouponDetail : AnkoComponent<CouponDetailActivity> {
    /**
     * These lateinit fields are assigned only inside createView, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var couponImg: ImageView
    private lateinit var brandName: TextView
    private lateinit var goodsName: TextView
    private lateinit var infotxt: TextView
    private lateinit var context: Context
    private lateinit var ankoContext: AnkoContext<CouponDetailActivity>
    /**
     * The with(ui) block returns the root verticalLayout, which is why the return type is
     * LinearLayout.
     */
    override fun createView(ui: AnkoContext<CouponDetailActivity>): LinearLayout = with(ui) {
        // Both the AnkoContext and its Context are kept so onBackPressed and textTest can use them
        // after the view is built.
        ankoContext = ui
        context = ui.ctx
        verticalLayout {
            lparams(matchParent, matchParent)
            relativeLayout {
                backgroundColor = Color.parseColor("#ffffff")
                imageButton {
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    backgroundResource = R.drawable.top_button_bg
                    onClick { onBackPressed() }
                    imageResource = R.drawable.top_back_default
                }.lparams {
                    alignParentLeft()
                    // The width is set to the theme's action bar size, the same as the bar's
                    // height, so the back button is square.
                    width = ui.ctx.attrAsDimen(R.attr.actionBarSize)
                    height = matchParent
                }
            }.lparams(matchParent, ui.ctx.attrAsDimen(R.attr.actionBarSize))
            scrollView {
                lparams(matchParent, matchParent)
                // With fill viewport set, the inner layout is stretched to the scroll view's full
                // height when its content is shorter.
                isFillViewport = true
                verticalLayout {
                    linearLayout {
                        orientation = LinearLayout.VERTICAL
                        backgroundColor = Color.parseColor("#ffffff")
                        brandName = textView {
                            gravity = Gravity.CENTER
                            textSize = 14f
                            textColor = Color.parseColor("#808080")
                        }.lparams {
                            width = matchParent
                            height = wrapContent
                            topMargin = dip(10)
                        }
                        goodsName = textView {
                            gravity = Gravity.CENTER
                            textSize = 17.3f
                            textColor = Color.BLACK
                        }.lparams(matchParent, wrapContent)
                        couponImg = imageView {
                            scaleType = ImageView.ScaleType.FIT_XY
                        }.lparams {
                            width = matchParent
                            height = dip(330)
                            topMargin = dip(5)
                        }
                    }.lparams {
                        width = matchParent
                        // The fixed 414dp height holds the 10dp brand margin, both text lines, and
                        // the 330dp image with its 5dp margin.
                        height = dip(414)
                        topMargin = dip(15)
                    }
                    verticalLayout {
                        textView {
                            textSize = 13f
                            textColor = Color.parseColor("#000000")
                            text = ui.ctx.getResources().getString(R.string.goods_list)
                        }.lparams {
                            topMargin = dip(5)
                            width = matchParent
                            height = wrapContent
                        }
                        // infotxt is kept so textTest can set its text later; the heading above it
                        // is fixed from a string resource.
                        infotxt = textView {
                            textSize = 12f
                            textColor = Color.parseColor("#808080")
                        }.lparams {
                            topMargin = dip(5)
                            width = matchParent
                            height = wrapContent
                        }
                    }
                }.lparams {
                    width = matchParent
                    height = matchParent
                    leftMargin = dip(20)
                    rightMargin = dip(20)
                }
            }
        }
    }

    fun Context.attribute(attr: Int): TypedValue {
        val value = TypedValue()
        // Passing true resolves references, so an attribute that points to another resource yields
        // its final value.
        theme.resolveAttribute(attr, value, true)
        return value
    }

    // Resolves a theme dimension attribute to a pixel size
    fun Context.attrAsDimen(attr: Int): Int {
        // The resolved data holds a packed dimension that is converted to whole pixels using the
        // display density; for example, 56dp at density 2.0 gives 112px.
        return TypedValue.complexToDimensionPixelSize(attribute(attr).data, resources.displayMetrics)
    }

    fun onBackPressed() {
        (context as Activity).finish()
    }

    /**
     * This must be called after createView, because it writes into the views that createView
     * assigns.
     */
    fun textTest(coupon_image: String, brand: String, goods: String, info: String) {
        // The gallery drawable is shown while the image loads and again if loading fails.
        var requestCreator: RequestCreator = Picasso.with(context).load(coupon_image).placeholder(R.drawable.ic_gallery).error(R.drawable.ic_gallery);
        // into starts the load without blocking, and the image appears in couponImg when it is
        // ready.
        requestCreator.into(couponImg);
        goodsName.text = goods
        brandName.text = brand
        infotxt.text = info
    }
}
