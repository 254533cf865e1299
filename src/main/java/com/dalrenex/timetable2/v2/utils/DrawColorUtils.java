package com.dalrenex.Timetable2.v2.utils;

import android.content.ContextWrapper;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;

import com.dalrenex.Timetable2.Items.TableColorsItem;
import com.dalrenex.Timetable2.R;

public class DrawColorUtils {
    // Those are for NEWCUSTOM Color for drawing
    private int new_color_bg;
    private int new_color_table_bg;
    private int new_color_rect;
    private int new_color_horizontal;
    private int new_color_top_text;
    private int new_color_left_text;
    private int new_color_event_text;

    private int theme;
    private Resources resources;

    /**
     * widget_alpha is taken but not stored or used by any method here.
     */
    public DrawColorUtils(ContextWrapper contextWrapper, SQLiteDatabase db, int theme, int widget_alpha) {
        this.resources = contextWrapper.getResources();
        this.theme = theme;
        // Only theme 999 reads the colors table; for every other theme the new_color_* fields stay
        // 0, so getTopColor never sees them.
        if (theme == 999) {
            try {
                // NEWCUSTOM
                Cursor cursor_col = db.rawQuery("SELECT * FROM colors;", null);
                // An empty table is thrown into the catch below so it is logged like a query
                // failure; the new_color_* fields then stay 0 and the cursor is not closed on this
                // path.
                if (cursor_col.getCount() == 0) { throw new Exception(); }
                // Each row overwrites the fields, so with several rows the last one wins; the
                // order follows the query, which has no ORDER BY.
                while (cursor_col.moveToNext()) {
                    // getColumnIndex returns -1 when a column is missing, and getInt(-1) throws,
                    // which lands in the catch with only the columns before it assigned.
                    this.new_color_bg = cursor_col.getInt(cursor_col.getColumnIndex("bg"));
                    this.new_color_table_bg = cursor_col.getInt(cursor_col.getColumnIndex("table_bg"));
                    this.new_color_rect = cursor_col.getInt(cursor_col.getColumnIndex("rect"));
                    this.new_color_horizontal = cursor_col.getInt(cursor_col.getColumnIndex("horizontal"));
                    this.new_color_top_text = cursor_col.getInt(cursor_col.getColumnIndex("top_text"));
                    this.new_color_left_text = cursor_col.getInt(cursor_col.getColumnIndex("left_text"));
                    this.new_color_event_text = cursor_col.getInt(cursor_col.getColumnIndex("event_text"));
                }
                cursor_col.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Always returns 18 entries, one per event color slot; callers index into it by slot, so every
     * theme must keep exactly 18 entries in the same slot order.
     */
    public int[] getRectColors() {
        int[] EVENT_RECT_COLORS = new int[18];
        switch(theme) {
            case 201: // Dessert colors
                EVENT_RECT_COLORS[0] = Color.parseColor("#97d84f"); // Pistachio, mantis
                EVENT_RECT_COLORS[1] = Color.parseColor("#00a651"); // ELF Green, green
                EVENT_RECT_COLORS[2] = Color.parseColor("#00b9e3"); // Blueberry, capri blue
                EVENT_RECT_COLORS[3] = Color.parseColor("#00dce3"); // DODGER BLUE, blue
                EVENT_RECT_COLORS[4] = Color.parseColor("#c9d436"); // Lemon, vanilla
                EVENT_RECT_COLORS[5] = Color.parseColor("#56dc9a"); // charteuse, spring green
                EVENT_RECT_COLORS[6] = Color.parseColor("#ffa13b"); // flamepea, valencia
                EVENT_RECT_COLORS[7] = Color.parseColor("#68e0a5"); // apple, aqua sky
                EVENT_RECT_COLORS[8] = Color.parseColor("#94f2cc"); // aquemarine, ice cream
                EVENT_RECT_COLORS[9] = Color.parseColor("#33dac8"); // Turquoise, turquoise blue
                EVENT_RECT_COLORS[10] = Color.parseColor("#87c288"); // slime, moss green
                EVENT_RECT_COLORS[11] = Color.parseColor("#ddc839"); // canary, eufora
                EVENT_RECT_COLORS[12] = Color.parseColor("#ffa13b"); // portage, crusta
                EVENT_RECT_COLORS[13] = Color.parseColor("#f17a2b"); // carrot, Jaffa
                EVENT_RECT_COLORS[14] = Color.parseColor("#e01010"); // lipstick, vermilion
                EVENT_RECT_COLORS[15] = Color.parseColor("#00812d"); // pine green, deep lime
                EVENT_RECT_COLORS[16] = Color.parseColor("#406400"); // swamp, olive drab
                EVENT_RECT_COLORS[17] = Color.parseColor("#00646e"); // midnight green, lochmira
                break;
            case 202: // Watercolor
                // The leading 78 in these eight-digit strings is the alpha byte, 0x78 = 120 of
                // 255, so about 47% opaque; Color.parseColor reads #AARRGGBB.
                EVENT_RECT_COLORS[0] = Color.parseColor("#78ff6464"); // red
                EVENT_RECT_COLORS[1] = Color.parseColor("#78fc9232"); // orange
                EVENT_RECT_COLORS[2] = Color.parseColor("#78ffec4a"); // yellow
                EVENT_RECT_COLORS[3] = Color.parseColor("#78aedc3a"); // green
                EVENT_RECT_COLORS[4] = Color.parseColor("#7899dcff"); // lightblue
                EVENT_RECT_COLORS[5] = Color.parseColor("#78b87cf5"); // lightpurple
                EVENT_RECT_COLORS[6] = Color.parseColor("#78a44b28"); // brown
                EVENT_RECT_COLORS[7] = Color.parseColor("#78ff90de"); // redpurple
                EVENT_RECT_COLORS[8] = Color.parseColor("#78c8c8c8"); // gray
                EVENT_RECT_COLORS[9] = Color.parseColor("#7866ffa7"); // seagreen
                EVENT_RECT_COLORS[10] = Color.parseColor("#787070ef"); // purple
                EVENT_RECT_COLORS[11] = Color.parseColor("#789e199e"); // darkpurple
                EVENT_RECT_COLORS[12] = Color.parseColor("#78ed2c8e"); // darkred
                EVENT_RECT_COLORS[13] = Color.parseColor("#78757519"); // darkyellow
                EVENT_RECT_COLORS[14] = Color.parseColor("#7854ba54"); // darkgreen
                EVENT_RECT_COLORS[15] = Color.parseColor("#781a9b9b"); // darkturquoise
                EVENT_RECT_COLORS[16] = Color.parseColor("#783566b6"); // darkblue
                EVENT_RECT_COLORS[17] = Color.parseColor("#7877797e"); // darkgray
                break;
            case 203: // Rose colors
                EVENT_RECT_COLORS[0] = Color.parseColor("#cf5a80"); // Flamingo
                EVENT_RECT_COLORS[1] = Color.parseColor("#ccb99a"); // Sheath Bright Pink
                EVENT_RECT_COLORS[2] = Color.parseColor("#ff93b4"); // Chinese Ivory Pink
                EVENT_RECT_COLORS[3] = Color.parseColor("#f9b2ca"); // Bright Pink
                EVENT_RECT_COLORS[4] = Color.parseColor("#ab886c"); // Sheath Flamingo
                EVENT_RECT_COLORS[5] = Color.parseColor("#f679a3"); // Flamingo Pink
                EVENT_RECT_COLORS[6] = Color.parseColor("#e7adc1"); // Brilliant Pink
                EVENT_RECT_COLORS[7] = Color.parseColor("#e2bd83"); // Pearl Ivory Pink
                EVENT_RECT_COLORS[8] = Color.parseColor("#e18ba7"); // Bright Blue Flamingo
                EVENT_RECT_COLORS[9] = Color.parseColor("#ff6b9b"); // Flamingo Blue
                EVENT_RECT_COLORS[10] = Color.parseColor("#ed91e2"); // Lilac Pink
                EVENT_RECT_COLORS[11] = Color.parseColor("#fd5e94"); // Bubbletape Pink
                EVENT_RECT_COLORS[12] = Color.parseColor("#dfc871"); // Pearl Gold Ivory
                EVENT_RECT_COLORS[13] = Color.parseColor("#e08f4f"); // Bubbletape Flame
                EVENT_RECT_COLORS[14] = Color.parseColor("#dab6c2"); // Ivory Pink
                EVENT_RECT_COLORS[15] = Color.parseColor("#8e5468"); // Pink Cocoa Powder
                EVENT_RECT_COLORS[16] = Color.parseColor("#a0234e"); // Cocoa Berry
                EVENT_RECT_COLORS[17] = Color.parseColor("#f51964"); // Bright Berry Pink
                break;
            case 204: // Lilac
                EVENT_RECT_COLORS[0] = Color.parseColor("#8fabda"); // Pale Blue
                EVENT_RECT_COLORS[1] = Color.parseColor("#9a4792"); // Rich Purple Ponzu
                EVENT_RECT_COLORS[2] = Color.parseColor("#d87e7f"); // Deep Rose
                EVENT_RECT_COLORS[3] = Color.parseColor("#7a1989"); // Lilac Purple
                EVENT_RECT_COLORS[4] = Color.parseColor("#d667cd"); // Pink Macaron Lilac
                EVENT_RECT_COLORS[5] = Color.parseColor("#f2c672"); // Orange Macaron
                EVENT_RECT_COLORS[6] = Color.parseColor("#80c3dd"); // Rich Blue
                EVENT_RECT_COLORS[7] = Color.parseColor("#bc48b1"); // Dusty Lilac
                EVENT_RECT_COLORS[8] = Color.parseColor("#da537e"); // Rich Rose
                EVENT_RECT_COLORS[9] = Color.parseColor("#e35dff"); // Lilac Macaron
                EVENT_RECT_COLORS[10] = Color.parseColor("#b920d8"); // Vivid Lilac
                EVENT_RECT_COLORS[11] = Color.parseColor("#d667cd"); // Lilac Macaron
                EVENT_RECT_COLORS[12] = Color.parseColor("#891958"); // Berry Lilac
                EVENT_RECT_COLORS[13] = Color.parseColor("#a7bee4"); // Sky Blue
                EVENT_RECT_COLORS[14] = Color.parseColor("#528bc2"); // Deep Sky
                EVENT_RECT_COLORS[15] = Color.parseColor("#882a9b"); // Rich Purple
                EVENT_RECT_COLORS[16] = Color.parseColor("#7e6184"); // Pink Dusty Lilac
                EVENT_RECT_COLORS[17] = Color.parseColor("#b295af"); // Pastel Lilac
                break;
            case 205: // Basic gray
                EVENT_RECT_COLORS[0] = Color.parseColor("#b4b4b4"); // Blue Gray
                EVENT_RECT_COLORS[1] = Color.parseColor("#8e8e8e"); // Steel Gray
                EVENT_RECT_COLORS[2] = Color.parseColor("#656565"); // Elephant Gray
                EVENT_RECT_COLORS[3] = Color.parseColor("#2a2a2a"); // Iron Gray
                EVENT_RECT_COLORS[4] = Color.parseColor("#6e6e6e"); // Ash Gray
                EVENT_RECT_COLORS[5] = Color.parseColor("#cacaca"); // Gray Beige
                EVENT_RECT_COLORS[6] = Color.parseColor("#4c4c4c"); // Dark Grey
                EVENT_RECT_COLORS[7] = Color.parseColor("#777777"); // Gray Black
                EVENT_RECT_COLORS[8] = Color.parseColor("#888888"); // Soft Gray
                EVENT_RECT_COLORS[9] = Color.parseColor("#999999"); // Middle Gray
                EVENT_RECT_COLORS[10] = Color.parseColor("#b5b5b5"); // Blue Gray
                EVENT_RECT_COLORS[11] = Color.parseColor("#c4c4c4"); // Secondary Gray
                EVENT_RECT_COLORS[12] = Color.parseColor("#d6d6d6"); // Moon Gray
                EVENT_RECT_COLORS[13] = Color.parseColor("#e0e0e0"); // Light Gray
                EVENT_RECT_COLORS[14] = Color.parseColor("#e4e4e4"); // Body Gray
                EVENT_RECT_COLORS[15] = Color.parseColor("#c1dedc"); // Pastel Blue
                EVENT_RECT_COLORS[16] = Color.parseColor("#9cc1bf"); // Vivid Blue
                EVENT_RECT_COLORS[17] = Color.parseColor("#6cafab"); // Dragon Blue
                break;
            case 206: // Coral colors
                // Leading 99 is alpha 0x99 = 153 of 255, 60% opaque, over the same RGB values as
                // the default palette.
                EVENT_RECT_COLORS[0] = Color.parseColor("#9997d84f"); // Pistachio, mantis
                EVENT_RECT_COLORS[1] = Color.parseColor("#9950d2c2"); // Moonlight Jade, sea green
                EVENT_RECT_COLORS[2] = Color.parseColor("#995da7ff"); // Vivid Blowup, lightblue
                EVENT_RECT_COLORS[3] = Color.parseColor("#998c88ff"); // Bluebell blue, darkblue
                EVENT_RECT_COLORS[4] = Color.parseColor("#99d667cd"); // Purple Pixy, light purple
                EVENT_RECT_COLORS[5] = Color.parseColor("#99ff4484"); // Lipstick, pink
                EVENT_RECT_COLORS[6] = Color.parseColor("#99ffa13b"); // Flamepea, valencia
                EVENT_RECT_COLORS[7] = Color.parseColor("#99ecc216"); // Lemon, cyber yellow
                EVENT_RECT_COLORS[8] = Color.parseColor("#99137c41"); // Irish Green, sap green
                EVENT_RECT_COLORS[9] = Color.parseColor("#9927bc7a"); // Jade, emerald
                EVENT_RECT_COLORS[10] = Color.parseColor("#9900a4f0"); // Cerulean Cirque, sky blue
                EVENT_RECT_COLORS[11] = Color.parseColor("#995f5ad9"); // Purple Pompe, rich purple
                EVENT_RECT_COLORS[12] = Color.parseColor("#99af33a5"); // Indian Fushia, blue marguerite
                EVENT_RECT_COLORS[13] = Color.parseColor("#99db2865"); // Chinese Party Red
                EVENT_RECT_COLORS[14] = Color.parseColor("#99c26500"); // Flaming Red
                EVENT_RECT_COLORS[15] = Color.parseColor("#9970666f"); // Czech Plumiferous
                EVENT_RECT_COLORS[16] = Color.parseColor("#99912147"); // Daybreak, rich wine
                EVENT_RECT_COLORS[17] = Color.parseColor("#9967649e"); // darkgray
                break;
            // Theme 0 and every unknown theme, including 999 and the 10x themes, share this
            // palette.
            case 0: // DEFAULT colors
            default:
                EVENT_RECT_COLORS[0] = Color.parseColor("#97d84f"); // Mantis
                EVENT_RECT_COLORS[1] = Color.parseColor("#50d2c2"); // Sea Green
                EVENT_RECT_COLORS[2] = Color.parseColor("#5da7ff"); // Light Blue Violet
                EVENT_RECT_COLORS[3] = Color.parseColor("#8c88ff"); // Dark Blue Violet
                EVENT_RECT_COLORS[4] = Color.parseColor("#d667cd"); // Light Purple
                EVENT_RECT_COLORS[5] = Color.parseColor("#ff4484"); // Pink Purple
                EVENT_RECT_COLORS[6] = Color.parseColor("#ffa13b"); // Valencia
                EVENT_RECT_COLORS[7] = Color.parseColor("#ecc216"); // Cyber Yellow
                EVENT_RECT_COLORS[8] = Color.parseColor("#137c41"); // Sap Green
                EVENT_RECT_COLORS[9] = Color.parseColor("#27bc7a"); // Emerald
                EVENT_RECT_COLORS[10] = Color.parseColor("#00a4f0"); // Sky Blue
                EVENT_RECT_COLORS[11] = Color.parseColor("#5f5ad9"); // Rich Purple
                EVENT_RECT_COLORS[12] = Color.parseColor("#af33a5"); // darkpurple
                EVENT_RECT_COLORS[13] = Color.parseColor("#db2865"); // Chinese Party Red
                EVENT_RECT_COLORS[14] = Color.parseColor("#c26500"); // Flaming Red
                EVENT_RECT_COLORS[15] = Color.parseColor("#70666f"); // Czech Plumiferous
                EVENT_RECT_COLORS[16] = Color.parseColor("#912147"); // Rich Wine
                EVENT_RECT_COLORS[17] = Color.parseColor("#67649e"); // darkgray
                break;
        }
        return EVENT_RECT_COLORS;
    }

    /**
     * Returns 18 colors matching the getRectColors slots: fixed values for theme 104, otherwise
     * the rect colors with alpha forced to 255.
     */
    public int[] getRectSubColors() {
        int[] EVENT_RECT_COLORS = getRectColors();
        int[] EVENT_RECT_SUB_COLORS = new int[18];
        switch(theme) {
            // Assignments are not in index order, but each index 0 through 17 is set exactly once;
            // dropping one would leave that slot 0, which is fully transparent black.
            case 104:
                EVENT_RECT_SUB_COLORS[0] = Color.argb(255, 229, 54, 54); // Red
                EVENT_RECT_SUB_COLORS[2] = Color.argb(255, 211, 174, 2); // Golden yellow
                EVENT_RECT_SUB_COLORS[7] = Color.argb(255, 229, 83, 141); // Blush pink
                EVENT_RECT_SUB_COLORS[10] = Color.argb(255, 129, 98, 193); // Purple
                EVENT_RECT_SUB_COLORS[9] = Color.argb(255, 83, 190, 179); // Turquoise
                EVENT_RECT_SUB_COLORS[4] = Color.argb(255, 78, 148, 213); // Blue
                EVENT_RECT_SUB_COLORS[17] = Color.argb(255, 119, 121, 126); // Neutral gray
                EVENT_RECT_SUB_COLORS[13] = Color.argb(255, 127, 130, 39); // Mustard olive
                EVENT_RECT_SUB_COLORS[12] = Color.argb(255, 176, 48, 99); // Raspberry
                EVENT_RECT_SUB_COLORS[3] = Color.argb(255, 138, 182, 18); // Avocado green
                EVENT_RECT_SUB_COLORS[15] = Color.argb(255, 37, 138, 127); // Deep turquoise green
                EVENT_RECT_SUB_COLORS[11] = Color.argb(255, 48, 37, 118); // Deep purple
                EVENT_RECT_SUB_COLORS[14] = Color.argb(255, 81, 175, 48); // Apple green
                EVENT_RECT_SUB_COLORS[5] = Color.argb(255, 44, 116, 189); // Pure blue
                EVENT_RECT_SUB_COLORS[6] = Color.argb(255, 166, 154, 4); // Moutard & olive
                EVENT_RECT_SUB_COLORS[16] = Color.argb(255, 16, 86, 118); // Blue gray
                EVENT_RECT_SUB_COLORS[8] = Color.argb(255, 200, 200, 200); // Light gray
                EVENT_RECT_SUB_COLORS[1] = Color.argb(255, 233, 137, 25); // Orange
                break;
            default:
                // same colors as the rects, fully opaque
                for (int i = 0; i < 18; i++) {
                    // Removes the alpha of translucent palettes; for example #78ff6464 becomes
                    // 0xFFFF6464.
                    EVENT_RECT_SUB_COLORS[i] = Color.argb(255, Color.red(EVENT_RECT_COLORS[i]), Color.green(EVENT_RECT_COLORS[i]), Color.blue(EVENT_RECT_COLORS[i]));
                }
                break;
        }
        return EVENT_RECT_SUB_COLORS;
    }

    /**
     * Only themes 201 and 202 get dark text; every other theme, including the translucent dark
     * 206, uses white.
     */
    public int getRectTextColor() {
        int output = 0;
        switch (theme) {
            case 201:
                output = Color.parseColor("#3a3820"); // chocolate
                break;
            case 202:
                output = Color.parseColor("#222222"); // dark gray
                break;
            default:
                output = Color.WHITE;
                break;
        }
        return output;
    }

    /**
     * For theme 999 this returns the stored top_text color, or 0 (transparent) when the colors
     * table was empty or its read failed.
     */
    public int getTopColor() {
        int top_color = 0;
        if (theme == 999) {
            top_color = new_color_top_text;
        } else {
            switch (theme) {
                case 101:
                    top_color = Color.rgb(111, 76, 52); // normal braun
                    break;
                case 102:
                    top_color = Color.rgb(239, 116, 116); // pink
                    break;
                case 103:
                    top_color = Color.rgb(72, 72, 72); // slate
                    break;
                case 104:
                    top_color = Color.rgb(110, 110, 110); // gray
                    break;
                case 105:
                    top_color = Color.rgb(255, 133, 133); // deep pink
                    break;
                case 106:
                    top_color = Color.rgb(102, 102, 102); // slate gray
                    break;
                case 3:
                    top_color = Color.rgb(204, 204, 204); // white
                    break;
                case 4:
                    top_color = Color.rgb(102, 102, 102); // black
                    break;
                default:
                    top_color = Color.rgb(113, 113, 113); // black
                    break;
            }
        }
        return top_color;
    }

    /**
     * Builds the table colors for the theme; the default branch covers 0, 999 and every 10x theme,
     * so new_color_* values are not used here.
     */
    public TableColorsItem getTableColors() {
        int pref_colors_bg, pref_colors_table_bg, pref_colors_horizontal, pref_colors_vertical,
                pref_colors_midnight, pref_colors_rect, pref_colors_hours, pref_colors_sunweek,
                pref_colors_sunday, pref_colors_saturday, pref_colors_session_bg;
        switch(theme) {
            case 201: // Dessert colors
                // Chained assignment gives the page and table backgrounds the same color; the
                // default branch keeps them apart.
                pref_colors_table_bg = pref_colors_bg = Color.parseColor("#fffde1"); // almond
                pref_colors_vertical = pref_colors_horizontal = Color.parseColor("#fbf7cc"); // horizontal, vertical
                pref_colors_midnight = Color.rgb(136, 136, 136); // midnight
                pref_colors_rect = Color.parseColor("#fbf7cc"); // sekuci empty rectangle
                pref_colors_hours = Color.parseColor("#d6cf81"); // hours text
                pref_colors_sunday = Color.parseColor("#d6cf81"); // Sunday
                pref_colors_saturday = Color.parseColor("#d6cf81"); // Saturday
                pref_colors_sunweek = Color.parseColor("#d6cf81"); // day of week
                pref_colors_session_bg = Color.parseColor("#fffde1"); // matches pref_colors_table_bg
                break;
            case 202: // Watercolor
                pref_colors_table_bg = pref_colors_bg = Color.parseColor("#ffffff"); // white
                pref_colors_vertical = pref_colors_horizontal = Color.parseColor("#f8f8f8"); // horizontal, vertical
                pref_colors_midnight = Color.rgb(136, 136, 136); // midnight
                pref_colors_rect = Color.parseColor("#f8f8f8"); // sekuci empty rectangle
                pref_colors_hours = Color.parseColor("#999999"); // hours text
                pref_colors_sunday = Color.parseColor("#999999"); // Sunday
                pref_colors_saturday = Color.parseColor("#999999"); // Saturday
                pref_colors_sunweek = Color.parseColor("#999999"); // day of week
                pref_colors_session_bg = Color.parseColor("#ffffff"); // matches pref_colors_table_bg
                break;
            case 203: // Rose colors
                pref_colors_table_bg = pref_colors_bg = Color.parseColor("#fef5f7"); // background
                pref_colors_vertical = pref_colors_horizontal = Color.parseColor("#f8e7eb"); // horizontal, vertical
                pref_colors_midnight = Color.rgb(136, 136, 136); // midnight
                pref_colors_rect = Color.parseColor("#f8e7eb"); // sekuci empty rectangle
                pref_colors_hours = Color.parseColor("#d6aeb6"); // hours text
                pref_colors_sunday = Color.parseColor("#d6aeb6"); // Sunday
                pref_colors_saturday = Color.parseColor("#d6aeb6"); // Saturday
                pref_colors_sunweek = Color.parseColor("#d6aeb6"); // day of week
                pref_colors_session_bg = Color.parseColor("#fef5f7"); // matches pref_colors_table_bg
                break;
            case 204: // Lilac
                pref_colors_table_bg = pref_colors_bg = Color.parseColor("#f3f7ff"); // background
                pref_colors_vertical = pref_colors_horizontal = Color.parseColor("#e6edf7"); // horizontal, vertical
                pref_colors_midnight = Color.rgb(136, 136, 136); // midnight
                pref_colors_rect = Color.parseColor("#e6edf7"); // sekuci empty rectangle
                pref_colors_hours = Color.parseColor("#a7afc8"); // hours text
                pref_colors_sunday = Color.parseColor("#a7afc8"); // Sunday
                pref_colors_saturday = Color.parseColor("#a7afc8"); // Saturday
                pref_colors_sunweek = Color.parseColor("#a7afc8"); // day of week
                pref_colors_session_bg = Color.parseColor("#f3f7ff"); // matches pref_colors_table_bg
                break;
            case 205: // Basic gray
                pref_colors_table_bg = pref_colors_bg = Color.parseColor("#f6f6f6"); // background
                pref_colors_vertical = pref_colors_horizontal = Color.parseColor("#ededed"); // horizontal, vertical
                pref_colors_midnight = Color.rgb(136, 136, 136); // midnight
                pref_colors_rect = Color.parseColor("#ededed"); // sekuci empty rectangle
                pref_colors_hours = Color.parseColor("#999999"); // hours text
                pref_colors_sunday = Color.parseColor("#999999"); // Sunday
                pref_colors_saturday = Color.parseColor("#999999"); // Saturday
                pref_colors_sunweek = Color.parseColor("#999999"); // day of week
                pref_colors_session_bg = Color.parseColor("#f6f6f6"); // matches pref_colors_table_bg
                break;
            case 206: // Coral colors
                pref_colors_table_bg = pref_colors_bg = Color.parseColor("#222222"); // background
                pref_colors_vertical = pref_colors_horizontal = Color.parseColor("#383838"); // horizontal, vertical
                pref_colors_midnight = Color.rgb(136, 136, 136); // midnight
                pref_colors_rect = Color.parseColor("#383838"); // sekuci empty rectangle
                pref_colors_hours = Color.parseColor("#656868"); // hours text
                pref_colors_sunday = Color.parseColor("#656868"); // Sunday
                pref_colors_saturday = Color.parseColor("#656868"); // Saturday
                pref_colors_sunweek = Color.parseColor("#656868"); // day of week
                pref_colors_session_bg = Color.parseColor("#222222"); // matches pref_colors_table_bg
                break;
            default: // NEWCUSTOM colors, DEFAULT colors, All other new design
                // resources is set in the constructor; Resources.getColor(int) without a theme is
                // deprecated on newer API levels.
                pref_colors_bg = resources.getColor(R.color.col_02_bg);
                pref_colors_table_bg = Color.WHITE;
                pref_colors_horizontal = Color.rgb(230, 230, 227);
                pref_colors_vertical = Color.rgb(210, 210, 208);
                pref_colors_midnight = Color.rgb(85, 85, 90);
                pref_colors_rect = Color.rgb(210, 210, 208);
                pref_colors_hours = Color.rgb(85, 85, 90);
                pref_colors_sunweek = Color.BLACK;
                pref_colors_saturday = pref_colors_sunday = Color.rgb(119, 119, 125);
                pref_colors_session_bg = Color.WHITE;
                break;
        }
        // Argument order is Saturday then Sunday, while the local declarations list Sunday then
        // Saturday; the order must match the TableColorsItem constructor.
        return new TableColorsItem(
                pref_colors_bg, pref_colors_table_bg, pref_colors_horizontal, pref_colors_vertical,
                pref_colors_midnight, pref_colors_rect, pref_colors_hours, pref_colors_sunweek,
                pref_colors_saturday, pref_colors_sunday, pref_colors_session_bg);
    }
}
