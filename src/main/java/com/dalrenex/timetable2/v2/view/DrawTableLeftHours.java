/*
 * Draws the hour-label column that sits beside the timetable grid. For each hour row from
 * start_hour up to end_hour it draws a separator line and the hour number, then a one-pixel
 * vertical edge on the right. Sizes come from dimension resources in the constructor and colors
 * come from DrawColorUtils for the given theme through initTheme. onDraw splits the height below
 * mode_height evenly among the rows. Hours past 23 are wrapped back into 12-hour or 24-hour form,
 * so rows can run past midnight.
 */
package com.dalrenex.timetable2.v2.view;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.dalrenex.timetable2.Items.TableColorsItem;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.v2.utils.DrawColorUtils;

public class DrawTableLeftHours extends View {
    private Context context;
    private int start_hour;
    private int end_hour;
    /**
     * 0 selects 12-hour labels and any other value selects 24-hour labels.
     */
    private int hour_format;
    private int totalRowCount;
    private int text_size_hour;
    private int text_color;
    private Paint paint;
    private int hour_x;
    private int first_y;
    private int abbr_y;
    private int line_y;
    private int rect_line_color;
    private int horizontal_line_color;
    private Paint linePaint;
    private int theme;
    /**
     * Horizontal shift added to the tens digit's position when a two-digit hour is drawn as two
     * pieces.
     */
    private int hour_offset;
    public void setTheme(int theme){
        this.theme = theme;
        initTheme();
        invalidate();
    }


    public DrawTableLeftHours(Context context, int start_hour, int end_hour, int hour_format, int theme){
        super(context);
        this.context = context;
        this.start_hour = start_hour;
        this.end_hour = end_hour;
        this.hour_format = hour_format;
        this.theme = theme;
        // This is the number of hour rows; onDraw divides by it, so end_hour must be greater than
        // start_hour.
        totalRowCount = end_hour - start_hour;
        abbr_y = getResources().getDimensionPixelSize(R.dimen.mode_height);
        line_y = getResources().getDimensionPixelSize(R.dimen.mode_height);
        text_size_hour = getResources().getDimensionPixelSize(R.dimen.draw_left_text_size);
        // The text is right-aligned, so this is the right edge of each label, pulled in from
        // mode_width by 5/12 of the text size; with a 24 px text size it sits 10 px inside.
        hour_x = getResources().getDimensionPixelSize(R.dimen.mode_width) - (text_size_hour * 5 / 12);
        // Baseline of the first label, one third of the text size below the header height (8 px
        // for 24 px text); each row then adds day_height/5 more.
        first_y = abbr_y + (text_size_hour / 3);
        hour_offset = getResources().getDimensionPixelSize(R.dimen.draw_left_hour_offset);
        initTheme();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1f);
        paint.setTextSize(text_size_hour);
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setTypeface(ResourcesCompat.getFont(context, R.font.applesdgothic_r));
        linePaint = new Paint();
        linePaint.setColor(horizontal_line_color);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(1f);
    }

    private void initTheme(){
        TableColorsItem color = (new DrawColorUtils((ContextWrapper) context, theme)).getTableColors();
        rect_line_color = color.getRectColor();
        text_color = color.getHoursColor();
        horizontal_line_color = color.getHorizontalColor();
    }

    @Override
    protected void onDraw(Canvas canvas){
        int w = getWidth();
        int h = getHeight();
        // Both heights divide the same span, because abbr_y and line_y both come from mode_height;
        // for example, h=1000, mode_height=100 and 9 rows give 100 px per row, and any remainder
        // from integer division is dropped.
        int day_height = (h - abbr_y) / totalRowCount;
        int hour_height = (h - line_y) / totalRowCount;
        int hour;
        float xpoint;
        paint.setColor(text_color);
        for(int i = 0; i < totalRowCount; i++){
            hour = start_hour + i;
            // 12-hour mode folds hours back into 1..12: 13 becomes 1, 24 becomes 12, 25 becomes 1,
            // 37 becomes 1, and 0 becomes 12.
            if(hour_format == 0){
                if(hour >= 37){
                    hour -= 36;
                } else if(hour >= 25){
                    hour -= 24;
                } else if(hour >= 13){
                    hour -= 12;
                }
                if(hour == 0){
                    hour = 12;
                }
            } else {
                // 24-hour mode subtracts 24 once, so 24 shows as 0 and 26 as 2.
                if(hour >= 24){
                    hour -= 24;
                }
            }
            // Separator at the top of row i, sharing the row height with the labels.
            canvas.drawLine(0, line_y + (i * hour_height) - 1, w, line_y + (i * hour_height), linePaint);
            // Only the last row also gets a line at its bottom edge, which closes the column.
            if(i == totalRowCount - 1){
                canvas.drawLine(0, line_y + ((i + 1) * hour_height) - 1, w, line_y + ((i + 1) * hour_height), linePaint);
            }
            // the tens digit is drawn separately, placed left of the ones digit
            if(hour >= 20){
                // With right alignment the ones digit ends at hour_x, so its measured width gives
                // the x where it starts; the tens digit is right-aligned there, shifted by
                // hour_offset. For hour 23 the "2" ends one "3"-width (plus hour_offset) left of
                // hour_x.
                xpoint = hour_x - paint.measureText(String.valueOf(hour - 20)) + hour_offset;
                canvas.drawText("2", xpoint, first_y + (i * day_height) + (day_height / 5), paint);
                canvas.drawText(String.valueOf(hour - 20), hour_x, first_y + (i * day_height) + (day_height / 5), paint);
            } else if(hour >= 10){
                xpoint = hour_x - paint.measureText(String.valueOf(hour - 10)) + hour_offset;
                canvas.drawText("1", xpoint, first_y + (i * day_height) + (day_height / 5), paint);
                canvas.drawText(String.valueOf(hour - 10), hour_x, first_y + (i * day_height) + (day_height / 5), paint);
            } else {
                // Single-digit hours are drawn whole at hour_x.
                canvas.drawText(String.valueOf(hour), hour_x, first_y + (i * day_height) + (day_height / 5), paint);
            }
        }

        // Vertical edge one pixel wide at the view's right side, from just above abbr_y down to
        // the bottom of the last row.
        paint.setColor(rect_line_color);
        canvas.drawRect(w - 1, abbr_y - 1, w, abbr_y + (day_height * totalRowCount), paint);
    }
}
