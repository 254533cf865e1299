package com.dalrenex.timetable2.v2.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Dialog whose content view comes from a {@link Holder}; the listeners of this package are handed
 * the DialogPlus they belong to.
 */
public class DialogPlus {
    private final Dialog dialog;
    private final Holder holder;

    public DialogPlus(Context context, Holder holder) {
        this.holder = holder;
        this.dialog = new Dialog(context);
        View content = holder.getView(LayoutInflater.from(context), null);
        dialog.setContentView(content);
    }

    public Holder getHolder() {
        return holder;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
