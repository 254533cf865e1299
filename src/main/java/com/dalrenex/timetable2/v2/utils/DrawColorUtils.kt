/*
 * Supplies the colors used to draw a timetable, chosen by the integer theme passed at
 * construction: an 18-entry palette for event rectangles, a matching sub-palette, the text color
 * on rectangles, the top header text color and a set of table colors wrapped in a TableColorsItem.
 * Each getter switches on the same theme value. A theme with no branch in a getter falls to that
 * getter's default, and the getters do not branch on the same themes: getTopColor knows 3, 4,
 * 101–106 and 999, while the palettes and table colors know 201–208. Nothing is cached, so every
 * call parses and builds fresh values. getRectTextColor also reads the shared static
 * MainActivity.theme_text_color at call time, so its result can change between calls on the same
 * instance.
 */
package com.dalrenex.timetable2.v2.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import com.dalrenex.timetable2.Items.TableColorsItem
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.v2.main.MainActivity

/**
 * The theme is fixed for the instance's lifetime, so changing themes means building a new
 * DrawColorUtils. The Context is not stored as a property; only its Resources are kept.
 */
class DrawColorUtils(context: Context, private val theme: Int) {
    /**
     * Read only by getTableColors, in its default branch, to resolve R.color.whiteColor.
     */
    private val resources: Resources = context.getResources()
    /**
     * These override colors start at 0, which as an ARGB int is fully transparent black. They keep
     * that value unless the theme-999 assignments in init run.
     */
    private var newColorBg = 0
    private var newColorTableBg = 0
    private var newColorRect = 0
    private var newColorHorizontal = 0
    private var newColorTopText = 0
    private var newColorLeftText = 0
    private var newColorEventText = 0

    init {
        // Only theme 999 gets explicit override colors: white for the two backgrounds and black
        // for lines and text. Of these fields, only newColorTopText is read, by getTopColor when
        // the theme is 999.
        if (theme == 999) {
            newColorBg = Color.WHITE
            newColorTableBg = Color.WHITE
            newColorRect = Color.BLACK
            newColorHorizontal = Color.BLACK
            newColorTopText = Color.BLACK
            newColorLeftText = Color.BLACK
            newColorEventText = Color.BLACK
        }
    }

    /**
     * Returns a new 18-element array, indexed 0 to 17, with one opaque color per slot for event
     * rectangles. Each call allocates its own array, so a caller can modify the result without
     * affecting later calls. Themes 201 through 208 each have a fixed palette, and every other
     * theme, including 104 and 999, uses the else palette. Every entry comes from Color.parseColor
     * on a "#rrggbb" literal, which yields alpha 255; a malformed string would throw
     * IllegalArgumentException at call time.
     */
    fun getRectColors(): IntArray {
        // A slot that no branch assigns would stay 0 (transparent). Every branch below sets all 18
        // indices.
        val intArray = IntArray(18)
        // when on an Int compares by value, so a theme outside 201–208 reaches else without error.
        when (theme) {
            201 -> {
                intArray[0] = Color.parseColor("#97d84f")
                intArray[1] = Color.parseColor("#00a651")
                intArray[2] = Color.parseColor("#00b9e3")
                intArray[3] = Color.parseColor("#00dce3")
                intArray[4] = Color.parseColor("#c9d436")
                intArray[5] = Color.parseColor("#56dc9a")
                intArray[6] = Color.parseColor("#ffa13b")
                intArray[7] = Color.parseColor("#68e0a5")
                intArray[8] = Color.parseColor("#94f2cc")
                intArray[9] = Color.parseColor("#33dac8")
                intArray[10] = Color.parseColor("#87c288")
                intArray[11] = Color.parseColor("#ddc839")
                intArray[12] = Color.parseColor("#ffa13b")
                intArray[13] = Color.parseColor("#f17a2b")
                intArray[14] = Color.parseColor("#e01010")
                intArray[15] = Color.parseColor("#00812d")
                intArray[16] = Color.parseColor("#406400")
                intArray[17] = Color.parseColor("#00646e")
            }

            202 -> {
                intArray[0] = Color.parseColor("#ffdddd")
                intArray[1] = Color.parseColor("#ffe7d1")
                intArray[2] = Color.parseColor("#fffbd6")
                intArray[3] = Color.parseColor("#edf7d3")
                intArray[4] = Color.parseColor("#e8f7ff")
                intArray[5] = Color.parseColor("#efe2fd")
                intArray[6] = Color.parseColor("#ebd7cf")
                intArray[7] = Color.parseColor("#ffe6f7")
                intArray[8] = Color.parseColor("#f3f3f3")
                intArray[9] = Color.parseColor("#ddffeb")
                intArray[10] = Color.parseColor("#dfdffb")
                intArray[11] = Color.parseColor("#e9cce9")
                intArray[12] = Color.parseColor("#fbd0e6")
                intArray[13] = Color.parseColor("#e0e0cc")
                intArray[14] = Color.parseColor("#d9efd9")
                intArray[15] = Color.parseColor("#cce9e9")
                intArray[16] = Color.parseColor("#d2ddef")
                intArray[17] = Color.parseColor("#e1e1e2")
            }

            203 -> {
                intArray[0] = Color.parseColor("#cf5a80")
                intArray[1] = Color.parseColor("#ccb99a")
                intArray[2] = Color.parseColor("#ff93b4")
                intArray[3] = Color.parseColor("#f9b2ca")
                intArray[4] = Color.parseColor("#ab886c")
                intArray[5] = Color.parseColor("#f679a3")
                intArray[6] = Color.parseColor("#e7adc1")
                intArray[7] = Color.parseColor("#e2bd83")
                intArray[8] = Color.parseColor("#e18ba7")
                intArray[9] = Color.parseColor("#ff6b9b")
                intArray[10] = Color.parseColor("#ed91e2")
                intArray[11] = Color.parseColor("#fd5e94")
                intArray[12] = Color.parseColor("#dfc871")
                intArray[13] = Color.parseColor("#e08f4f")
                intArray[14] = Color.parseColor("#dab6c2")
                intArray[15] = Color.parseColor("#8e5468")
                intArray[16] = Color.parseColor("#a0234e")
                intArray[17] = Color.parseColor("#f51964")
            }

            204 -> {
                intArray[0] = Color.parseColor("#8fabda")
                intArray[1] = Color.parseColor("#9a4792")
                intArray[2] = Color.parseColor("#d87e7f")
                intArray[3] = Color.parseColor("#7a1989")
                intArray[4] = Color.parseColor("#d667cd")
                intArray[5] = Color.parseColor("#f2c672")
                intArray[6] = Color.parseColor("#80c3dd")
                intArray[7] = Color.parseColor("#bc48b1")
                intArray[8] = Color.parseColor("#da537e")
                intArray[9] = Color.parseColor("#e35dff")
                intArray[10] = Color.parseColor("#b920d8")
                intArray[11] = Color.parseColor("#d667cd")
                intArray[12] = Color.parseColor("#891958")
                intArray[13] = Color.parseColor("#a7bee4")
                intArray[14] = Color.parseColor("#528bc2")
                intArray[15] = Color.parseColor("#882a9b")
                intArray[16] = Color.parseColor("#7e6184")
                intArray[17] = Color.parseColor("#b295af")
            }

            205 -> {
                intArray[0] = Color.parseColor("#b4b4b4")
                intArray[1] = Color.parseColor("#8e8e8e")
                intArray[2] = Color.parseColor("#656565")
                intArray[3] = Color.parseColor("#2a2a2a")
                intArray[4] = Color.parseColor("#6e6e6e")
                intArray[5] = Color.parseColor("#cacaca")
                intArray[6] = Color.parseColor("#4c4c4c")
                intArray[7] = Color.parseColor("#777777")
                intArray[8] = Color.parseColor("#888888")
                intArray[9] = Color.parseColor("#999999")
                intArray[10] = Color.parseColor("#b5b5b5")
                intArray[11] = Color.parseColor("#c4c4c4")
                intArray[12] = Color.parseColor("#d6d6d6")
                intArray[13] = Color.parseColor("#e0e0e0")
                intArray[14] = Color.parseColor("#e4e4e4")
                intArray[15] = Color.parseColor("#c1dedc")
                intArray[16] = Color.parseColor("#9cc1bf")
                intArray[17] = Color.parseColor("#6cafab")
            }

            206 -> {
                intArray[0] = Color.parseColor("#4b6331")
                intArray[1] = Color.parseColor("#32615b")
                intArray[2] = Color.parseColor("#365171")
                intArray[3] = Color.parseColor("#474671")
                intArray[4] = Color.parseColor("#623a5f")
                intArray[5] = Color.parseColor("#712d44")
                intArray[6] = Color.parseColor("#714f2a")
                intArray[7] = Color.parseColor("#6a5b1d")
                intArray[8] = Color.parseColor("#1c412c")
                intArray[9] = Color.parseColor("#235941")
                intArray[10] = Color.parseColor("#15506c")
                intArray[11] = Color.parseColor("#373563")
                intArray[12] = Color.parseColor("#542750")
                intArray[13] = Color.parseColor("#642339")
                intArray[14] = Color.parseColor("#5b3915")
                intArray[15] = Color.parseColor("#3d3a3d")
                intArray[16] = Color.parseColor("#49202e")
                intArray[17] = Color.parseColor("#3a394e")
            }

            207 -> {
                intArray[0] = Color.parseColor("#ffb6b6")
                intArray[1] = Color.parseColor("#fecc9f")
                intArray[2] = Color.parseColor("#fff6aa")
                intArray[3] = Color.parseColor("#d9eea2")
                intArray[4] = Color.parseColor("#cfeeff")
                intArray[5] = Color.parseColor("#dec1fa")
                intArray[6] = Color.parseColor("#d4aa9a")
                intArray[7] = Color.parseColor("#ffcbef")
                intArray[8] = Color.parseColor("#e5e5e5")
                intArray[9] = Color.parseColor("#b7ffd6")
                intArray[10] = Color.parseColor("#bcbcf7")
                intArray[11] = Color.parseColor("#d193d1")
                intArray[12] = Color.parseColor("#f79cca")
                intArray[13] = Color.parseColor("#bebe93")
                intArray[14] = Color.parseColor("#afdeaf")
                intArray[15] = Color.parseColor("#93d0d0")
                intArray[16] = Color.parseColor("#a0b7dd")
                intArray[17] = Color.parseColor("#bfc0c2")
            }

            208 -> {
                intArray[0] = Color.parseColor("#c1e795")
                intArray[1] = Color.parseColor("#96e4da")
                intArray[2] = Color.parseColor("#9ecaff")
                intArray[3] = Color.parseColor("#bab8ff")
                intArray[4] = Color.parseColor("#e6a4e1")
                intArray[5] = Color.parseColor("#ff8fb5")
                intArray[6] = Color.parseColor("#ffc789")
                intArray[7] = Color.parseColor("#f4da73")
                intArray[8] = Color.parseColor("#71b08d")
                intArray[9] = Color.parseColor("#7dd7af")
                intArray[10] = Color.parseColor("#66c8f6")
                intArray[11] = Color.parseColor("#9f9ce8")
                intArray[12] = Color.parseColor("#cf85c9")
                intArray[13] = Color.parseColor("#e97ea3")
                intArray[14] = Color.parseColor("#daa366")
                intArray[15] = Color.parseColor("#a9a3a9")
                intArray[16] = Color.parseColor("#bd7a91")
                intArray[17] = Color.parseColor("#a4a2c5")
            }

            else -> {
                // This default palette is also what theme 104 gets here. getRectSubColors gives
                // that theme its own sub-palette instead of copying this one.
                intArray[0] = Color.parseColor("#97d84f")
                intArray[1] = Color.parseColor("#50d2c2")
                intArray[2] = Color.parseColor("#5da7ff")
                intArray[3] = Color.parseColor("#8c88ff")
                intArray[4] = Color.parseColor("#d667cd")
                intArray[5] = Color.parseColor("#ff4484")
                intArray[6] = Color.parseColor("#ffa13b")
                intArray[7] = Color.parseColor("#ecc216")
                intArray[8] = Color.parseColor("#137c41")
                intArray[9] = Color.parseColor("#27bc7a")
                intArray[10] = Color.parseColor("#00a4f0")
                intArray[11] = Color.parseColor("#5f5ad9")
                intArray[12] = Color.parseColor("#af33a5")
                intArray[13] = Color.parseColor("#db2865")
                intArray[14] = Color.parseColor("#c26500")
                intArray[15] = Color.parseColor("#70666f")
                intArray[16] = Color.parseColor("#912147")
                intArray[17] = Color.parseColor("#67649e")
            }
        }
        return intArray
    }

    /**
     * Returns a second 18-entry color array that lines up index by index with getRectColors. For
     * theme 104 it is a fixed table of argb values. For every other theme it is a copy of the
     * rectangle palette with alpha set to 255.
     */
    fun getRectSubColors(): IntArray {
        // Computed unconditionally, before the theme check.
        val rectColors = getRectColors()
        val intArray = IntArray(18)
        // The theme-104 table assigns indices out of numeric order, but every slot from 0 to 17 is
        // set exactly once, so none is left at 0.
        if (theme == 104) {
            intArray[0] = Color.argb(255, 229, 54, 54)
            intArray[2] = Color.argb(255, 211, 174, 2)
            intArray[7] = Color.argb(255, 229, 83, 141)
            intArray[10] = Color.argb(255, 129, 98, 193)
            intArray[9] = Color.argb(255, 83, 190, 179)
            intArray[4] = Color.argb(255, 78, 148, 213)
            intArray[17] = Color.argb(255, 119, 121, 126)
            intArray[13] = Color.argb(255, 127, 130, 39)
            intArray[12] = Color.argb(255, 176, 48, 99)
            intArray[3] = Color.argb(255, 138, 182, 18)
            intArray[15] = Color.argb(255, 37, 138, 127)
            intArray[11] = Color.argb(255, 48, 37, 118)
            intArray[14] = Color.argb(255, 81, 175, 48)
            intArray[5] = Color.argb(255, 44, 116, 189)
            intArray[6] = Color.argb(255, 166, 154, 4)
            intArray[16] = Color.argb(255, 16, 86, 118)
            intArray[8] = Color.argb(255, 200, 200, 200)
            intArray[1] = Color.argb(255, 233, 137, 25)
        } else {
            // 0..17 is an inclusive range, matching the 18-entry size of both arrays.
            for (i in 0..17) {
                // Rebuilds each color from its red, green and blue channels with alpha 255.
                // Because parseColor on "#rrggbb" already gives alpha 255, the copy equals the
                // source. For example, the default palette's slot 0, "#97d84f", splits into red
                // 151, green 216 and blue 79, and argb(255, 151, 216, 79) gives back the same int.
                intArray[i] = Color.argb(
                    255,
                    Color.red(rectColors[i]),
                    Color.green(rectColors[i]),
                    Color.blue(rectColors[i])
                )
            }
        }
        return intArray
    }

    /**
     * Picks the color for text drawn on rectangles. The static MainActivity.theme_text_color
     * overrides the theme: 2222 gives black, 3333 white and 4444 the gray "#8d9091", tested in
     * that order in every branch. Any other value falls through to the theme's own default, so
     * only that last fallback differs between branches.
     */
    fun getRectTextColor(): Int {
        // Themes 203, 204 and 205, like any theme not listed, have no branch here and take the
        // else fallback of -1. That int is 0xFFFFFFFF, opaque white, the same value as
        // Color.WHITE.
        return when (theme) {
            // Example: with theme 201 and theme_text_color 3333 the result is white; with
            // theme_text_color 0 it is "#3a3820".
            201 -> if (MainActivity.theme_text_color == 2222) Color.parseColor("#000000") else (if (MainActivity.theme_text_color == 3333) Color.parseColor(
                "#ffffff"
            ) else (if (MainActivity.theme_text_color == 4444) Color.parseColor("#8d9091") else Color.parseColor(
                "#3a3820"
            )))
            202 -> if (MainActivity.theme_text_color == 2222) Color.parseColor("#000000") else (if (MainActivity.theme_text_color == 3333) Color.parseColor(
                "#ffffff"
            ) else (if (MainActivity.theme_text_color == 4444) Color.parseColor("#8d9091") else Color.parseColor(
                "#222222"
            )))
            // Here the theme default is white, so the 3333 override and the fallback give the same
            // color; only 2222 and 4444 change the result.
            206 -> if (MainActivity.theme_text_color == 2222) Color.parseColor("#000000") else (if (MainActivity.theme_text_color == 3333) Color.parseColor(
                "#ffffff"
            ) else (if (MainActivity.theme_text_color == 4444) Color.parseColor("#8d9091") else Color.parseColor(
                "#ffffff"
            )))
            207 -> if (MainActivity.theme_text_color == 2222) Color.parseColor("#000000") else (if (MainActivity.theme_text_color == 3333) Color.parseColor(
                "#ffffff"
            ) else (if (MainActivity.theme_text_color == 4444) Color.parseColor("#8d9091") else Color.parseColor(
                "#222222"
            )))
            208 -> if (MainActivity.theme_text_color == 2222) Color.parseColor("#000000") else (if (MainActivity.theme_text_color == 3333) Color.parseColor(
                "#ffffff"
            ) else (if (MainActivity.theme_text_color == 4444) Color.parseColor("#8d9091") else Color.parseColor(
                "#000000"
            )))
            else -> if (MainActivity.theme_text_color == 2222) Color.parseColor("#000000") else (if (MainActivity.theme_text_color == 3333) Color.parseColor(
                "#ffffff"
            ) else (if (MainActivity.theme_text_color == 4444) Color.parseColor("#8d9091") else -1))
        }
    }

    /**
     * Returns the color of the header text across the top of the table. None of the palette themes
     * 201–208 has a branch here, so they all get the else gray, rgb(113, 113, 113). Themes 4 and
     * 106 share rgb(102, 102, 102).
     */
    fun getTopColor(): Int {
        return when (theme) {
            // Color.rgb fixes alpha at 255, so every value this method returns is opaque.
            3 -> Color.rgb(204, 204, 204)
            4 -> Color.rgb(102, 102, 102)
            101 -> Color.rgb(111, 76, 52)
            102 -> Color.rgb(239, 116, 116)
            103 -> Color.rgb(72, 72, 72)
            104 -> Color.rgb(110, 110, 110)
            105 -> Color.rgb(255, 133, 133)
            106 -> Color.rgb(102, 102, 102)
            // Returns the override set in init, which is black. Because the theme never changes
            // after construction, this branch runs only on instances whose init block assigned
            // that field.
            999 -> newColorTopText
            else -> Color.rgb(113, 113, 113)
        }
    }

    /**
     * Builds a TableColorsItem from ten colors chosen by theme. Each local is a val declared
     * without an initializer. Kotlin therefore rejects the code unless every when branch assigns
     * all ten exactly once, so a new theme branch must assign every one of them.
     */
    fun getTableColors(): TableColorsItem {
        val rgb: Int
        val rgb2: Int
        val rgb3: Int
        val rgb4: Int
        val rgb5: Int
        val rgb6: Int
        val rgb7: Int
        val rgb8: Int
        val rgb9: Int
        val rgb11: Int
        // Themes 201–208 follow one pattern. rgb equals rgb11, rgb2, rgb3 and rgb5 share one
        // value, rgb6 to rgb9 share another, and rgb4 is rgb(136, 136, 136) in all of them. Themes
        // 202 and 207 produce identical sets, and so do 206 and 208.
        when (theme) {
            201 -> {
                rgb = Color.parseColor("#fffde1")
                rgb4 = Color.rgb(136, 136, 136)
                rgb5 = Color.parseColor("#fbf7cc")
                rgb6 = Color.parseColor("#d6cf81")
                rgb7 = Color.parseColor("#d6cf81")
                rgb8 = Color.parseColor("#d6cf81")
                rgb9 = Color.parseColor("#d6cf81")
                rgb11 = Color.parseColor("#fffde1")
                rgb3 = Color.parseColor("#fbf7cc")
                rgb2 = Color.parseColor("#fbf7cc")
            }

            202 -> {
                rgb = Color.parseColor("#ffffff")
                rgb4 = Color.rgb(136, 136, 136)
                rgb5 = Color.parseColor("#f8f8f8")
                rgb6 = Color.parseColor("#959595")
                rgb7 = Color.parseColor("#959595")
                rgb8 = Color.parseColor("#959595")
                rgb9 = Color.parseColor("#959595")
                rgb11 = Color.parseColor("#ffffff")
                rgb3 = Color.parseColor("#f8f8f8")
                rgb2 = Color.parseColor("#f8f8f8")
            }

            203 -> {
                rgb = Color.parseColor("#fef5f7")
                rgb4 = Color.rgb(136, 136, 136)
                rgb5 = Color.parseColor("#f8e7eb")
                rgb6 = Color.parseColor("#d6aeb6")
                rgb7 = Color.parseColor("#d6aeb6")
                rgb8 = Color.parseColor("#d6aeb6")
                rgb9 = Color.parseColor("#d6aeb6")
                rgb11 = Color.parseColor("#fef5f7")
                rgb3 = Color.parseColor("#f8e7eb")
                rgb2 = Color.parseColor("#f8e7eb")
            }

            204 -> {
                rgb = Color.parseColor("#f3f7ff")
                rgb4 = Color.rgb(136, 136, 136)
                rgb5 = Color.parseColor("#e6edf7")
                rgb6 = Color.parseColor("#a7afc8")
                rgb7 = Color.parseColor("#a7afc8")
                rgb8 = Color.parseColor("#a7afc8")
                rgb9 = Color.parseColor("#a7afc8")
                rgb11 = Color.parseColor("#f3f7ff")
                rgb3 = Color.parseColor("#e6edf7")
                rgb2 = Color.parseColor("#e6edf7")
            }

            205 -> {
                rgb = Color.parseColor("#f6f6f6")
                rgb4 = Color.rgb(136, 136, 136)
                rgb5 = Color.parseColor("#ededed")
                rgb6 = Color.parseColor("#999999")
                rgb7 = Color.parseColor("#999999")
                rgb8 = Color.parseColor("#999999")
                rgb9 = Color.parseColor("#999999")
                rgb11 = Color.parseColor("#f6f6f6")
                rgb3 = Color.parseColor("#ededed")
                rgb2 = Color.parseColor("#ededed")
            }

            206 -> {
                rgb = Color.parseColor("#222222")
                rgb4 = Color.rgb(136, 136, 136)
                rgb5 = Color.parseColor("#383838")
                rgb6 = Color.parseColor("#656868")
                rgb7 = Color.parseColor("#656868")
                rgb8 = Color.parseColor("#656868")
                rgb9 = Color.parseColor("#656868")
                rgb11 = Color.parseColor("#222222")
                rgb3 = Color.parseColor("#383838")
                rgb2 = Color.parseColor("#383838")
            }

            207 -> {
                rgb = Color.parseColor("#ffffff")
                rgb4 = Color.rgb(136, 136, 136)
                rgb5 = Color.parseColor("#f8f8f8")
                rgb6 = Color.parseColor("#959595")
                rgb7 = Color.parseColor("#959595")
                rgb8 = Color.parseColor("#959595")
                rgb9 = Color.parseColor("#959595")
                rgb11 = Color.parseColor("#ffffff")
                rgb3 = Color.parseColor("#f8f8f8")
                rgb2 = Color.parseColor("#f8f8f8")
            }

            208 -> {
                rgb = Color.parseColor("#222222")
                rgb4 = Color.rgb(136, 136, 136)
                rgb5 = Color.parseColor("#383838")
                rgb6 = Color.parseColor("#656868")
                rgb7 = Color.parseColor("#656868")
                rgb8 = Color.parseColor("#656868")
                rgb9 = Color.parseColor("#656868")
                rgb11 = Color.parseColor("#222222")
                rgb3 = Color.parseColor("#383838")
                rgb2 = Color.parseColor("#383838")
            }

            else -> {
                // The only use of resources; the color comes from the app's R.color.whiteColor.
                // Unlike the themed branches, rgb2 differs from rgb3 and rgb5, and rgb4 is the
                // darker rgb(85, 85, 90).
                rgb = resources.getColor(R.color.whiteColor)
                rgb2 = Color.rgb(230, 230, 227)
                rgb3 = Color.rgb(210, 210, 208)
                rgb4 = Color.rgb(85, 85, 90)
                rgb5 = Color.rgb(210, 210, 208)
                rgb6 = Color.parseColor("#959595")
                rgb7 = Color.parseColor("#959595")
                rgb8 = Color.parseColor("#959595")
                rgb9 = Color.parseColor("#959595")
                // -1 is the int 0xFFFFFFFF, opaque white.
                rgb11 = -1
            }
        }
        // The arguments are not passed in the order the locals were declared. rgb11 goes second
        // and again last, so the same value fills both of those constructor slots, and there is no
        // rgb10. Reordering these arguments changes which TableColorsItem parameter receives each
        // color.
        return TableColorsItem(
            rgb,
            rgb11,
            rgb2,
            rgb3,
            rgb4,
            rgb5,
            rgb6,
            rgb7,
            rgb8,
            rgb9,
            rgb11
        )
    }
}
