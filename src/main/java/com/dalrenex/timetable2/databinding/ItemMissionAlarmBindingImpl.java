/*
 * Binds one mission-alarm list row to a MissionAlarmModel and two click listeners. Each setter
 * stores its value, sets a dirty bit and requests a rebind. executeBindings later reads and clears
 * those bits under a lock and updates only the views whose inputs changed. The item fills in the
 * switch, the time text, the AM/PM label and the title, and the title is hidden when the label is
 * empty. The two listeners go to the card and the delay overlay.
 */
package com.dalrenex.timetable2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public class ItemMissionAlarmBindingImpl extends ItemMissionAlarmBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps the ids of the two views that take no bound values to their slots 6 and 7 in the
        // array that mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ctContent, 6);
        sViewsWithIds.put(R.id.tvAlarmRepeat, 7);
    }

    public ItemMissionAlarmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array: slots 0 to 7, matching the casts in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemMissionAlarmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must match the superclass constructor's parameters. The 0 means there are
        // no observable fields to track, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // The six views that take bound values have their tags cleared once captured; ctContent
        // and tvAlarmRepeat were found by id and are left alone.
        this.cvContent.setTag(null);
        this.llDelayOverlay.setTag(null);
        this.switchMissionAlarm.setTag(null);
        this.tvAlarmTime.setTag(null);
        this.tvAlarmTimeAmPm.setTag(null);
        this.tvAlarmTitle.setTag(null);
        setRootTag(root);
        // Requests the first full bind, so every view is filled even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value with 0x8, the "bind everything" bit. Every
                // guard in executeBindings (0x9, 0xa, 0xc) includes it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the derived bits 0x10 to 0x200, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false, telling the caller that this layout does not use the variable.
        boolean variableSet = true;
        // variable ids: 26 = item, 9 = clickListener, 17 = delayClickListener
        if (26 == variableId) {
            setItem((com.dalrenex.timetable2.v2.missionalarm.MissionAlarmModel) variable);
        }
        else if (9 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (17 == variableId) {
            setDelayClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.dalrenex.timetable2.v2.missionalarm.MissionAlarmModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 marks the item. requestRebind only schedules executeBindings, so several
            // setter calls made before it runs are merged into one pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x2 marks the card's click listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setDelayClickListener(@Nullable android.view.View.OnClickListener DelayClickListener) {
        this.mDelayClickListener = DelayClickListener;
        synchronized(this) {
            // Bit 0x4 marks the delay overlay's click listener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, changes inside the model are shown only after setItem is called
        // again or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the bits and clears them under the lock, so a setter that runs
        // mid-pass queues a fresh pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalrenex.timetable2.v2.missionalarm.MissionAlarmModel item = mItem;
        android.view.View.OnClickListener clickListener = mClickListener;
        android.view.View.OnClickListener delayClickListener = mDelayClickListener;
        java.lang.String itemTime = null;
        int itemTitleVisible = 0;
        java.lang.String itemLabel = null;
        java.lang.String itemAmPmText = null;
        boolean itemOnOff = false;
        int itemHour = 0;
        boolean itemHourOneDigit = false;
        boolean itemIsPm = false;

        // Runs when the item changed or on a full bind. A null item leaves the defaults: hour 0,
        // null label and switch off, which gives AM, an unchecked switch and a hidden title.
        if ((dirtyFlags & 0x9L) != 0) {



                if (item != null) {
                    // read item.hour
                    itemHour = item.getHour();
                    // read item.label
                    itemLabel = item.getLabel();
                    // read item.onOff
                    itemOnOff = item.getOnOff();
                }


                // read item.hour >= 12
                itemIsPm = (itemHour) >= (12);
                // read item.hour > 12
                itemHourOneDigit = (itemHour) > (12);
            // Bits 0x10 to 0x200 record which branch each condition took, so the formatting step
            // below builds only the time string that is needed.
            if((dirtyFlags & 0x9L) != 0) {
                if(itemIsPm) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(itemHourOneDigit) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read (item.label == null) ? (0) : (item.label.length())
                itemTitleVisible = ((itemLabel) == (null)) ? (0) : (((itemLabel).length()));
                // read item.hour >= 12 ? @string/mission_alarm_pm : @string/mission_alarm_am
                itemAmPmText = itemIsPm ? tvAlarmTimeAmPm.getResources().getString(R.string.mission_alarm_pm) : tvAlarmTimeAmPm.getResources().getString(R.string.mission_alarm_am);
                // read (itemTitleVisible) > (0)
                boolean itemTitleVisibleJava_langIntGt0 = (itemTitleVisible) > (0);
            if((dirtyFlags & 0x9L) != 0) {
                if(itemTitleVisibleJava_langIntGt0) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                // read (itemTitleVisible) > (0) ? (android.view.View.VISIBLE) : (android.view.View.GONE)
                itemTitleVisible = (itemTitleVisibleJava_langIntGt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // read item.hour - 12
        int itemHourSub12 = 0;
        // read item.hour - 12
        itemHourSub12 = (itemHour) - (12);
        java.lang.String itemHourOneDigitTimeString = null;
        java.lang.String itemHourJava_langStringFormatMissionAlarmRepeat_time12ZeroJava_langIntegerItem_hourSub12ZeroJava_langIntegerItem_minute = null;
        // The 0xc0 bits are set only inside the 0x9 block, and exactly one of 0x40 and 0x80 is set
        // there.
        if ((dirtyFlags & 0xc0L) != 0) {

            // read item.minute
            int itemMinute = 0;
            if (item != null) {
                itemMinute = item.getMinute();
            }

            // read @string/mission_alarm_repeat_time with item.hour, item.minute
            if((dirtyFlags & 0x40L) != 0) {
                // Hours up to 12 are passed unchanged. For example, 12:30 passes 12 and 30, and
                // hour 0 stays 0.
                itemHourJava_langStringFormatMissionAlarmRepeat_time12ZeroJava_langIntegerItem_hourSub12ZeroJava_langIntegerItem_minute = tvAlarmTime.getResources().getString(R.string.mission_alarm_repeat_time, itemHour, itemMinute);
            }
            // read @string/mission_alarm_repeat_time with item.hour - 12, item.minute
            if((dirtyFlags & 0x80L) != 0) {
                // Hours above 12 pass the reduced hour. For example, 15:05 passes 3 and 5.
                itemHourOneDigitTimeString = tvAlarmTime.getResources().getString(R.string.mission_alarm_repeat_time, itemHourSub12, itemMinute);
            }
        }
        // read item.hour > 12 ? (item.hour - 12, item.minute) : (item.hour, item.minute)
        itemTime = itemHourOneDigit ? itemHourOneDigitTimeString : itemHourJava_langStringFormatMissionAlarmRepeat_time12ZeroJava_langIntegerItem_hourSub12ZeroJava_langIntegerItem_minute;

        // Each listener is applied when its own bit or the full-bind bit is set.
        if ((dirtyFlags & 0xaL) != 0) {

            this.cvContent.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.llDelayOverlay.setOnClickListener(delayClickListener);
        }
        // All item-driven views are updated together, only when the item changed or on a full
        // bind.
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchMissionAlarm, itemOnOff);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAlarmTime, itemTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAlarmTimeAmPm, itemAmPmText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAlarmTitle, itemLabel);
            this.tvAlarmTitle.setVisibility(itemTitleVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
