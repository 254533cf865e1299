/*
 * Supplies the paint colors for drawing the timetable, chosen by an integer theme code that is
 * fixed when the object is built. The constructor stores the code and, only for code 999, reads
 * custom colors from the colors table of the given database into fields. Every getter then
 * switches on that same code and returns built-in constants, Android color resources or those
 * stored fields. A code with no case falls to a default branch in each getter. getRectSubColors is
 * derived from getRectColors, and getTableColors packs eleven values into a TableColorsItem; each
 * getter builds a new result on every call.
 */
package com.dalrenex.Timetable2;

import android.content.ContextWrapper;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;

import com.dalrenex.Timetable2.Items.TableColorsItem;

/**
 * Class to manage paint colors.
 *
 */
public class DrawColorUtils
{
    /**
     * Used only by getTableColors, to look up theme colors declared as Android color resources
     * (R.color.col_...).
     */
    private Resources resources;
    /**
     * Set once in the constructor and never changed, so all four getters switch on the same value
     * for the whole life of the object.
     */
    private int theme;
    /**
     * This field and the six below hold the custom-theme colors as packed ARGB ints. They are
     * filled only when theme is 999 and a row was read; otherwise they keep Java's default 0,
     * which Android reads as fully transparent black (Color.TRANSPARENT).
     */
    private int new_color_bg;
    private int new_color_table_bg;
    private int new_color_rect;
    private int new_color_horizontal;
    /**
     * Read for theme 999 both by getTopColor, as is, and by getTableColors, as top_text and as the
     * base of the weekend header color.
     */
    private int new_color_top_text;
    /**
     * In getTableColors this becomes both left_text, at half alpha, and hours_text, with its
     * stored alpha.
     */
    private int new_color_left_text;
    /**
     * Returned only by getRectTextColor for theme 999.
     */
    private int new_color_event_text;

    /**
     * Constructor
     * @param context
     * @param db
     * @param theme
     * @param widget_alpha (unused)
     */
    public DrawColorUtils(ContextWrapper context, SQLiteDatabase db, int theme, int widget_alpha) {
        // Get Resources
        resources = context.getResources();

        // Set color theme
        this.theme = theme;

        // Get column values if this is a custom theme
        if (theme == 999)
        {
            // Any exception raised during the read, including the deliberate one for an empty
            // table, ends in the catch below, so the constructor does not throw from here. The
            // custom fields then keep whatever values were set before the failure.
            try {
                // Selects every column of every row; the seven column names read below must exist
                // in the colors table.
                Cursor cursor = db.rawQuery("SELECT * FROM colors;", null);
                // An empty table is signalled by throwing, which jumps straight to the catch and
                // skips the loop, leaving every custom field at 0.
                if (cursor.getCount() == 0) {
                    throw new Exception();
                }
                else {
                    // If the table holds more than one row, each row overwrites the fields, so the
                    // values from the last row returned are the ones kept.
                    while (cursor.moveToNext()) {
                        // Columns are found by name, so their order in the table does not matter.
                        new_color_bg = cursor.getInt(cursor.getColumnIndex("bg"));
                        new_color_table_bg = cursor.getInt(cursor.getColumnIndex("table_bg"));
                        new_color_rect = cursor.getInt(cursor.getColumnIndex("rect"));
                        new_color_horizontal = cursor.getInt(cursor.getColumnIndex("horizontal"));
                        new_color_top_text = cursor.getInt(cursor.getColumnIndex("top_text"));
                        new_color_left_text = cursor.getInt(cursor.getColumnIndex("left_text"));
                        new_color_event_text = cursor.getInt(cursor.getColumnIndex("event_text"));
                    }
                }
                cursor.close();
            } catch (Exception e) {
                // The error is only printed. The object stays usable and theme stays 999, so the
                // getters hand back the custom fields as they are, possibly still 0.
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns event block colors.
     * @return The int array of the colors
     */
    public int[] getRectColors()
    {
        // Eighteen slots, one per event color index. Every branch that fills slots one by one
        // assigns each index from 0 to 17 exactly once, in a scattered order, so no slot is left
        // at 0.
        int[] rect_colors = new int[18];

        // Themes 3, 4, 105, 106, 999 and the default branch all produce the same palette; 102 and
        // 103 share another palette; 101 has its own, and 104 is plain white.
        switch (theme) {
            // Alpha 120 of 255 makes each block about 47% opaque (120 / 255 ≈ 0.47), so the table
            // background shows through the event blocks.
            case 3:
                rect_colors[0] = Color.argb(120, 255, 100, 100);
                rect_colors[2] = Color.argb(120, 255, 236, 74);
                rect_colors[7] = Color.argb(120, 255, 144, 222);
                rect_colors[10] = Color.argb(120, 112, 112, 239);
                rect_colors[9] = Color.argb(120, 102, 255, 167);
                rect_colors[4] = Color.argb(120, 153, 220, 255);
                // Slots 17 and 8 hold the same grey in every palette except the all-white theme
                // 104.
                rect_colors[17] = Color.argb(120, 119, 121, 126);
                rect_colors[13] = Color.argb(120, 117, 117, 25);
                rect_colors[12] = Color.argb(120, 237, 44, 142);
                rect_colors[3] = Color.argb(120, 174, 220, 58);
                rect_colors[15] = Color.argb(120, 26, 155, 155);
                rect_colors[11] = Color.argb(120, 158, 25, 158);
                rect_colors[14] = Color.argb(120, 84, 186, 84);
                rect_colors[5] = Color.argb(120, 184, 124, 245);
                rect_colors[6] = Color.argb(120, 164, 75, 40);
                rect_colors[16] = Color.argb(120, 53, 102, 182);
                rect_colors[8] = Color.argb(120, 200, 200, 200);
                rect_colors[1] = Color.argb(120, 252, 146, 50);
                break;
            case 4:
                rect_colors[0] = Color.argb(120, 255, 100, 100);
                rect_colors[2] = Color.argb(120, 255, 236, 74);
                rect_colors[7] = Color.argb(120, 255, 144, 222);
                rect_colors[10] = Color.argb(120, 112, 112, 239);
                rect_colors[9] = Color.argb(120, 102, 255, 167);
                rect_colors[4] = Color.argb(120, 153, 220, 255);
                rect_colors[17] = Color.argb(120, 119, 121, 126);
                rect_colors[13] = Color.argb(120, 117, 117, 25);
                rect_colors[12] = Color.argb(120, 237, 44, 142);
                rect_colors[3] = Color.argb(120, 174, 220, 58);
                rect_colors[15] = Color.argb(120, 26, 155, 155);
                rect_colors[11] = Color.argb(120, 158, 25, 158);
                rect_colors[14] = Color.argb(120, 84, 186, 84);
                rect_colors[5] = Color.argb(120, 184, 124, 245);
                rect_colors[6] = Color.argb(120, 164, 75, 40);
                rect_colors[16] = Color.argb(120, 53, 102, 182);
                rect_colors[8] = Color.argb(120, 200, 200, 200);
                rect_colors[1] = Color.argb(120, 252, 146, 50);
                break;
            // Theme 105 uses the default block palette; it differs from the default only in the
            // text and table colors returned by the other getters.
            case 105:
                rect_colors[0] = Color.argb(120, 255, 100, 100);
                rect_colors[2] = Color.argb(120, 255, 236, 74);
                rect_colors[7] = Color.argb(120, 255, 144, 222);
                rect_colors[10] = Color.argb(120, 112, 112, 239);
                rect_colors[9] = Color.argb(120, 102, 255, 167);
                rect_colors[4] = Color.argb(120, 153, 220, 255);
                rect_colors[17] = Color.argb(120, 119, 121, 126);
                rect_colors[13] = Color.argb(120, 117, 117, 25);
                rect_colors[12] = Color.argb(120, 237, 44, 142);
                rect_colors[3] = Color.argb(120, 174, 220, 58);
                rect_colors[15] = Color.argb(120, 26, 155, 155);
                rect_colors[11] = Color.argb(120, 158, 25, 158);
                rect_colors[14] = Color.argb(120, 84, 186, 84);
                rect_colors[5] = Color.argb(120, 184, 124, 245);
                rect_colors[6] = Color.argb(120, 164, 75, 40);
                rect_colors[16] = Color.argb(120, 53, 102, 182);
                rect_colors[8] = Color.argb(120, 200, 200, 200);
                rect_colors[1] = Color.argb(120, 252, 146, 50);
                break;
            case 106:
                rect_colors[0] = Color.argb(120, 255, 100, 100);
                rect_colors[2] = Color.argb(120, 255, 236, 74);
                rect_colors[7] = Color.argb(120, 255, 144, 222);
                rect_colors[10] = Color.argb(120, 112, 112, 239);
                rect_colors[9] = Color.argb(120, 102, 255, 167);
                rect_colors[4] = Color.argb(120, 153, 220, 255);
                rect_colors[17] = Color.argb(120, 119, 121, 126);
                rect_colors[13] = Color.argb(120, 117, 117, 25);
                rect_colors[12] = Color.argb(120, 237, 44, 142);
                rect_colors[3] = Color.argb(120, 174, 220, 58);
                rect_colors[15] = Color.argb(120, 26, 155, 155);
                rect_colors[11] = Color.argb(120, 158, 25, 158);
                rect_colors[14] = Color.argb(120, 84, 186, 84);
                rect_colors[5] = Color.argb(120, 184, 124, 245);
                rect_colors[6] = Color.argb(120, 164, 75, 40);
                rect_colors[16] = Color.argb(120, 53, 102, 182);
                rect_colors[8] = Color.argb(120, 200, 200, 200);
                rect_colors[1] = Color.argb(120, 252, 146, 50);
                break;
            // Palette for theme 101. getRectSubColors reuses these same RGB values, fully opaque,
            // as the sub-colors of theme 104.
            case 101:
                rect_colors[0] = Color.argb(120, 229, 54, 54);
                rect_colors[2] = Color.argb(120, 211, 174, 2);
                rect_colors[7] = Color.argb(120, 229, 83, 141);
                rect_colors[10] = Color.argb(120, 129, 98, 193);
                rect_colors[9] = Color.argb(120, 83, 190, 179);
                rect_colors[4] = Color.argb(120, 78, 148, 213);
                rect_colors[17] = Color.argb(120, 119, 121, 126);
                rect_colors[13] = Color.argb(120, 127, 130, 39);
                rect_colors[12] = Color.argb(120, 176, 48, 99);
                rect_colors[3] = Color.argb(120, 138, 182, 18);
                rect_colors[15] = Color.argb(120, 37, 138, 127);
                rect_colors[11] = Color.argb(120, 48, 37, 118);
                rect_colors[14] = Color.argb(120, 81, 175, 48);
                rect_colors[5] = Color.argb(120, 44, 116, 189);
                rect_colors[6] = Color.argb(120, 166, 154, 4);
                rect_colors[16] = Color.argb(120, 16, 86, 118);
                rect_colors[8] = Color.argb(120, 200, 200, 200);
                rect_colors[1] = Color.argb(120, 233, 137, 25);
                break;
            // Theme 102 palette; the branch for 103 below repeats it value for value.
            case 102:
                rect_colors[0] = Color.argb(120, 159, 64, 64);
                rect_colors[2] = Color.argb(120, 204, 181, 72);
                rect_colors[7] = Color.argb(120, 113, 55, 78);
                rect_colors[10] = Color.argb(120, 142, 116, 196);
                rect_colors[9] = Color.argb(120, 111, 172, 165);
                rect_colors[4] = Color.argb(120, 120, 171, 218);
                rect_colors[17] = Color.argb(120, 119, 121, 126);
                rect_colors[13] = Color.argb(120, 112, 114, 66);
                rect_colors[12] = Color.argb(120, 155, 83, 112);
                rect_colors[3] = Color.argb(120, 163, 176, 105);
                rect_colors[15] = Color.argb(120, 8, 123, 111);
                rect_colors[11] = Color.argb(120, 28, 20, 78);
                rect_colors[14] = Color.argb(120, 108, 165, 89);
                rect_colors[5] = Color.argb(120, 62, 110, 159);
                rect_colors[6] = Color.argb(120, 177, 164, 24);
                rect_colors[16] = Color.argb(120, 21, 78, 105);
                rect_colors[8] = Color.argb(120, 200, 200, 200);
                rect_colors[1] = Color.argb(120, 200, 109, 2);
                break;
            case 103:
                rect_colors[0] = Color.argb(120, 159, 64, 64);
                rect_colors[2] = Color.argb(120, 204, 181, 72);
                rect_colors[7] = Color.argb(120, 113, 55, 78);
                rect_colors[10] = Color.argb(120, 142, 116, 196);
                rect_colors[9] = Color.argb(120, 111, 172, 165);
                rect_colors[4] = Color.argb(120, 120, 171, 218);
                rect_colors[17] = Color.argb(120, 119, 121, 126);
                rect_colors[13] = Color.argb(120, 112, 114, 66);
                rect_colors[12] = Color.argb(120, 155, 83, 112);
                rect_colors[3] = Color.argb(120, 163, 176, 105);
                rect_colors[15] = Color.argb(120, 8, 123, 111);
                rect_colors[11] = Color.argb(120, 28, 20, 78);
                rect_colors[14] = Color.argb(120, 108, 165, 89);
                rect_colors[5] = Color.argb(120, 62, 110, 159);
                rect_colors[6] = Color.argb(120, 177, 164, 24);
                rect_colors[16] = Color.argb(120, 21, 78, 105);
                rect_colors[8] = Color.argb(120, 200, 200, 200);
                rect_colors[1] = Color.argb(120, 200, 109, 2);
                break;
            case 104:
                // Opaque white in every slot. getRectSubColors gives this theme its own hues,
                // because stripping the alpha from white would only give white again.
                for (int i = 0; i < 18; i++) {
                    rect_colors[i] = Color.WHITE;
                }
                break;
            // For the custom theme, event blocks use the default palette, not values from the
            // colors table.
            case 999:
                rect_colors[0] = Color.argb(120, 255, 100, 100);
                rect_colors[2] = Color.argb(120, 255, 236, 74);
                rect_colors[7] = Color.argb(120, 255, 144, 222);
                rect_colors[10] = Color.argb(120, 112, 112, 239);
                rect_colors[9] = Color.argb(120, 102, 255, 167);
                rect_colors[4] = Color.argb(120, 153, 220, 255);
                rect_colors[17] = Color.argb(120, 119, 121, 126);
                rect_colors[13] = Color.argb(120, 117, 117, 25);
                rect_colors[12] = Color.argb(120, 237, 44, 142);
                rect_colors[3] = Color.argb(120, 174, 220, 58);
                rect_colors[15] = Color.argb(120, 26, 155, 155);
                rect_colors[11] = Color.argb(120, 158, 25, 158);
                rect_colors[14] = Color.argb(120, 84, 186, 84);
                rect_colors[5] = Color.argb(120, 184, 124, 245);
                rect_colors[6] = Color.argb(120, 164, 75, 40);
                rect_colors[16] = Color.argb(120, 53, 102, 182);
                rect_colors[8] = Color.argb(120, 200, 200, 200);
                rect_colors[1] = Color.argb(120, 252, 146, 50);
                break;
            // Any theme code without a case here gets this palette, so a new code needs its own
            // case only if its block colors must differ.
            default:
                rect_colors[0] = Color.argb(120, 255, 100, 100);
                rect_colors[2] = Color.argb(120, 255, 236, 74);
                rect_colors[7] = Color.argb(120, 255, 144, 222);
                rect_colors[10] = Color.argb(120, 112, 112, 239);
                rect_colors[9] = Color.argb(120, 102, 255, 167);
                rect_colors[4] = Color.argb(120, 153, 220, 255);
                rect_colors[17] = Color.argb(120, 119, 121, 126);
                rect_colors[13] = Color.argb(120, 117, 117, 25);
                rect_colors[12] = Color.argb(120, 237, 44, 142);
                rect_colors[3] = Color.argb(120, 174, 220, 58);
                rect_colors[15] = Color.argb(120, 26, 155, 155);
                rect_colors[11] = Color.argb(120, 158, 25, 158);
                rect_colors[14] = Color.argb(120, 84, 186, 84);
                rect_colors[5] = Color.argb(120, 184, 124, 245);
                rect_colors[6] = Color.argb(120, 164, 75, 40);
                rect_colors[16] = Color.argb(120, 53, 102, 182);
                rect_colors[8] = Color.argb(120, 200, 200, 200);
                rect_colors[1] = Color.argb(120, 252, 146, 50);
                break;
        }

        // A new array is built on each call, so a caller may change it without affecting later
        // calls.
        return rect_colors;
    }

    /**
     * Returns opaque versions of the event colors.
     * @return The int array of the colors
     */
    public int[] getRectSubColors()
    {
        // Computed for every theme, although the theme 104 branch below does not read it.
        int[] rect_colors = getRectColors();
        // Same 18-slot layout as getRectColors, so slot i here is the opaque partner of slot i
        // there.
        int[] sub_colors = new int[18];

        switch (theme) {
            // Opaque copies of the theme 101 palette, since this theme's block colors are all
            // white.
            case 104:
                // Transparent Theme
                sub_colors[0] = Color.argb(255, 229, 54, 54);
                sub_colors[2] = Color.argb(255, 211, 174, 2);
                sub_colors[7] = Color.argb(255, 229, 83, 141);
                sub_colors[10] = Color.argb(255, 129, 98, 193);
                sub_colors[9] = Color.argb(255, 83, 190, 179);
                sub_colors[4] = Color.argb(255, 78, 148, 213);
                sub_colors[17] = Color.argb(255, 119, 121, 126);
                sub_colors[13] = Color.argb(255, 127, 130, 39);
                sub_colors[12] = Color.argb(255, 176, 48, 99);
                sub_colors[3] = Color.argb(255, 138, 182, 18);
                sub_colors[15] = Color.argb(255, 37, 138, 127);
                sub_colors[11] = Color.argb(255, 48, 37, 118);
                sub_colors[14] = Color.argb(255, 81, 175, 48);
                sub_colors[5] = Color.argb(255, 44, 116, 189);
                sub_colors[6] = Color.argb(255, 166, 154, 4);
                sub_colors[16] = Color.argb(255, 16, 86, 118);
                sub_colors[8] = Color.argb(255, 200, 200, 200);
                sub_colors[1] = Color.argb(255, 233, 137, 25);
                break;
            default:
                // Other themes: same colors as getRectColors(), fully opaque
                for (int i = 0; i < 18; i++) {
                    // Keeps red, green and blue and forces alpha to 255; for example slot 0,
                    // argb(120, 255, 100, 100), becomes argb(255, 255, 100, 100).
                    sub_colors[i] = Color.argb(255, Color.red(rect_colors[i]), Color.green(rect_colors[i]), Color.blue(rect_colors[i]));
                }
        }

        return sub_colors;
    }

    /**
     * Returns the event text colors.
     * @return The event text color
     */
    public int getRectTextColor()
    {
        int new_col;

        // A single color for all text inside event blocks. Themes 4 and 106 share rgb(85, 85, 85),
        // and theme 103 gives the same rgb(51, 51, 51) as the default.
        switch (theme)
        {
            case 3:
                // Gray-scale theme
                new_col = Color.rgb(221, 221, 221);
                break;
            case 4:
                // Dark gray-scale theme
                new_col = Color.rgb(85, 85, 85);
                break;
            case 105:
                // Valentine theme
                new_col = Color.argb(255, 168, 68, 74);
                break;
            case 106:
                // Primitive Green
                new_col = Color.rgb(85, 85, 85);
                break;
            case 101:
                // Retro theme
                new_col = Color.rgb(111, 76, 52);
                break;
            case 102:
                // Chocolate
                new_col = Color.WHITE;
                break;
            case 103:
                // Metal
                new_col = Color.rgb(51, 51, 51);
                break;
            // Theme 104 uses the same grey for event text and for top text in getTopColor.
            case 104:
                // Transparent
                new_col = Color.rgb(110, 110, 110);
                break;
            case 999:
                // Custom
                new_col = new_color_event_text;
                break;
            default:
                // Default
                new_col = Color.rgb(51, 51, 51);
        }

        return new_col;
    }

    /**
     * Returns the text colors on the top of the table.
     * @return The top text color
     */
    public int getTopColor()
    {
        int top_color;

        // These values do not all match top_text in getTableColors: theme 3 gives rgb(204, 204,
        // 204) here but rgb(221, 221, 221) there, and the default gives rgb(113, 113, 113) here
        // but black there, so the top color depends on which method the caller uses.
        switch (theme)
        {
            case 3:
                // Gray-scale theme
                top_color = Color.rgb(204, 204, 204);
                break;
            case 4:
                // Dark gray-scale theme
                top_color = Color.rgb(102, 102, 102);
                break;
            case 105:
                // Valentine
                top_color = Color.rgb(255, 133, 133);
                break;
            case 106:
                // Primitive Green
                top_color = Color.rgb(102, 102, 102);
                break;
            case 101:
                // Retro theme
                top_color = Color.rgb(111, 76, 52);
                break;
            case 102:
                // Chocolate
                top_color = Color.rgb(239, 116, 116);
                break;
            case 103:
                // Metal
                top_color = Color.rgb(72, 72, 72);
                break;
            case 104:
                // Transparent
                top_color = Color.rgb(110, 110, 110);
                break;
            case 999:
                // Custom
                top_color = new_color_top_text;
                break;
            default:
                // Default
                top_color = Color.rgb(113, 113, 113);
        }

        return top_color;
    }

    /**
     * Returns all colors in WeekTableView.
     * @return The table colors
     */
    public TableColorsItem getTableColors()
    {
        // The eleven locals match the eleven arguments passed to TableColorsItem below. Every
        // branch must assign all of them, or Java rejects the return statement for reading a
        // variable that may be unassigned.
        int bg, table_bg, horizontal, vertical, left_text, rect, hours_text, top_text;
        int sun_top_text, session_next_bg;
        int sat_top_text;

        // Most branches mix Android color resources with inline constants; themes 105, 106 and 999
        // use no resources at all.
        switch (theme)
        {
            case 3:
                // Gray-scale theme
                bg = resources.getColor(R.color.col_03_bg);
                table_bg = resources.getColor(R.color.col_03_bg);
                horizontal = resources.getColor(R.color.col_03_line);
                // Vertical lines reuse the horizontal color in every theme but the default, which
                // draws vertical lines darker; theme 106 sets both to white on separate lines.
                vertical = horizontal;
                left_text = Color.rgb(136, 136, 136);
                rect = resources.getColor(R.color.col_03_rect);
                hours_text = Color.rgb(204, 204, 204);
                sun_top_text = Color.rgb(153, 153, 153);
                // Saturday and Sunday header text get the same color in every theme.
                sat_top_text = sun_top_text;
                top_text = Color.rgb(221, 221, 221);
                // session_next_bg equals table_bg in most themes; only 101, 102 and 103 give it a
                // separate color.
                session_next_bg = table_bg;
                break;
            case 4:
                // Dark gray-scale theme
                bg = resources.getColor(R.color.col_04_left_bg);
                table_bg = resources.getColor(R.color.col_04_bg);
                horizontal = resources.getColor(R.color.col_04_line);
                vertical = horizontal;
                left_text = Color.rgb(114, 114, 120);
                rect = resources.getColor(R.color.col_04_rect);
                top_text = Color.rgb(102, 102, 106);
                sun_top_text = Color.rgb(136, 136, 142);
                sat_top_text = sun_top_text;
                hours_text = Color.rgb(114, 114, 120);
                session_next_bg = table_bg;
                break;
            case 105:
                // Valentine theme
                bg = Color.WHITE;
                table_bg = Color.WHITE;
                // Alpha 85 of 255 gives the grid lines about a third of full opacity in the same
                // pink as the text.
                horizontal = Color.argb(85, 255, 133, 133);
                vertical = horizontal;
                left_text = Color.rgb(255, 133, 133);
                rect = Color.argb(120, 255, 133, 133);
                top_text = Color.rgb(255, 133, 133);
                sun_top_text = Color.rgb(255, 153, 153);
                sat_top_text = sun_top_text;
                hours_text = Color.rgb(255, 133, 133);
                session_next_bg = table_bg;
                break;
            case 106:
                // Primitive Green
                bg = Color.parseColor("#e4ede9");
                table_bg = Color.parseColor("#e4ede9");
                horizontal = Color.WHITE;
                vertical = Color.WHITE;
                left_text = Color.rgb(114, 114, 120);
                rect = Color.WHITE;
                top_text = Color.rgb(102, 102, 107);
                sun_top_text = Color.rgb(136, 136, 142);
                sat_top_text = sun_top_text;
                hours_text = Color.rgb(114, 114, 120);
                session_next_bg = table_bg;
                break;
            case 101:
                // Retro theme
                bg = Color.TRANSPARENT;
                table_bg = Color.argb(80, 255, 255, 255);
                horizontal = resources.getColor(R.color.col_101_line);
                vertical = horizontal;
                left_text = Color.rgb(111, 76, 52);
                rect = resources.getColor(R.color.col_101_rect);
                hours_text = Color.rgb(111, 76, 52);
                top_text = Color.rgb(111, 76, 52);
                sun_top_text = Color.rgb(148, 111, 85);
                sat_top_text = sun_top_text;
                // parseColor on a "#RRGGBB" string, so this color is fully opaque even though
                // table_bg is not.
                session_next_bg = Color.parseColor("#F4DBB6");
                break;
            case 102:
                // Chocolate theme
                bg = resources.getColor(R.color.col_102_bg);
                table_bg = Color.rgb(223, 204, 204);
                horizontal = resources.getColor(R.color.col_102_line);
                vertical = horizontal;
                left_text = Color.rgb(239, 116, 116);
                rect = resources.getColor(R.color.col_102_rect);
                hours_text = Color.rgb(239, 116, 116);
                top_text = Color.rgb(239, 116, 116);
                sun_top_text = Color.rgb(239, 116, 116);
                sat_top_text = sun_top_text;
                // Reuses the outer background resource rather than table_bg, which is set
                // separately above.
                session_next_bg = resources.getColor(R.color.col_102_bg);
                break;
            case 103:
                // Metal
                bg = Color.TRANSPARENT;
                // Alpha 77 of 255 is about 30% opacity, close to the retro theme's table.
                table_bg = Color.argb(77, 255, 255, 255);
                horizontal = resources.getColor(R.color.col_103_line);
                vertical = horizontal;
                left_text = Color.rgb(72, 72, 72);
                rect = resources.getColor(R.color.col_103_rect);
                hours_text = Color.rgb(72, 72, 72);
                top_text = Color.rgb(72, 72, 72);
                sun_top_text = Color.rgb(102, 102, 102);
                sat_top_text = sun_top_text;
                session_next_bg = Color.parseColor("#DCDCD6");
                break;
            case 104:
                // Transparent theme
                bg = Color.TRANSPARENT;
                table_bg = Color.WHITE;
                horizontal = resources.getColor(R.color.col_104_line);
                vertical = horizontal;
                left_text = Color.rgb(103, 103, 103);
                rect = resources.getColor(R.color.col_104_rect);
                hours_text = Color.rgb(103, 103, 103);
                top_text = Color.rgb(110, 110, 110);
                sun_top_text = Color.rgb(147, 147, 147);
                sat_top_text = sun_top_text;
                session_next_bg = table_bg;
                break;
            case 999:
                // Custom theme
                bg = new_color_bg;
                table_bg = new_color_table_bg;
                horizontal = new_color_horizontal;
                vertical = horizontal;
                // (int) (255 * 0.5) is 127, so left-column text keeps the custom RGB at about half
                // opacity and drops the stored alpha.
                left_text = Color.argb((int) (255 * 0.5), Color.red(new_color_left_text), Color.green(new_color_left_text), Color.blue(new_color_left_text));
                rect = new_color_rect;
                // Hours text uses the same custom color but keeps its stored alpha.
                hours_text = new_color_left_text;
                top_text = new_color_top_text;
                // (int) (255 * 0.8) is 204, so weekend header text is the custom top color at
                // about 80% opacity, again dropping the stored alpha.
                sat_top_text = Color.argb((int) (255 * 0.8), Color.red(new_color_top_text), Color.green(new_color_top_text), Color.blue(new_color_top_text));
                sun_top_text = sat_top_text;
                session_next_bg = table_bg;
                break;
            default:
                // You got to add the new case here if you add a new color!
                bg = resources.getColor(R.color.col_02_bg);
                table_bg = Color.WHITE;
                horizontal = Color.rgb(230, 230, 227);
                // The only branch where vertical lines differ from horizontal ones: rgb(210, 210,
                // 208) against rgb(230, 230, 227), so column lines are darker than row lines.
                vertical = Color.rgb(210, 210, 208);
                left_text = Color.rgb(85, 85, 90);
                rect = Color.rgb(210, 210, 208);
                hours_text = Color.rgb(85, 85, 90);
                top_text = Color.BLACK;
                sun_top_text = Color.rgb(119, 119, 125);
                sat_top_text = sun_top_text;
                session_next_bg = table_bg;
        }

        // The arguments pass sat_top_text before sun_top_text, the reverse of the order the locals
        // were declared in; every branch gives them the same value, so the order only matters once
        // a theme sets them apart.
        return new TableColorsItem(bg, table_bg, horizontal, vertical, left_text,
                rect, hours_text, top_text, sat_top_text, sun_top_text, session_next_bg);
    }
}
