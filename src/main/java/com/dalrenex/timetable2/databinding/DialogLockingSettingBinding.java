/*
 * Holds typed references to four views of the dialog_locking_setting layout and offers static
 * factories that inflate or bind that layout through ViewDataBinding. It declares no variables, so
 * once a factory returns, only the view fields are used.
 */
package com.dalrenex.timetable2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class DialogLockingSettingBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.view.View container;
    @NonNull
    public final android.widget.TextView txt1;
    @NonNull
    public final android.widget.TextView txtAgree;
    @NonNull
    public final android.widget.TextView txtFinish;

    /**
     * Only stores the views passed in; the concrete subclass supplies them in this parameter
     * order, so any reordering must be matched there.
     */
    protected DialogLockingSettingBinding(@Nullable Object bindingComponent,
                                          @NonNull View root, int localFieldCount,
                                          @NonNull android.view.View container,
                                          @NonNull android.widget.TextView txt1,
                                          @NonNull android.widget.TextView txtAgree,
                                          @NonNull android.widget.TextView txtFinish
    ) {
        // localFieldCount is the number of observable fields the base class tracks.
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.txt1 = txt1;
        this.txtAgree = txtAgree;
        this.txtFinish = txtFinish;
    }

    @NonNull
    public static DialogLockingSettingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form, using the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogLockingSettingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates dialog_locking_setting and adds it to root only when attachToRoot is true;
        // otherwise root only supplies layout parameters.
        return androidx.databinding.ViewDataBinding.<DialogLockingSettingBinding>inflateInternal(inflater, com.dalrenex.timetable2.R.layout.dialog_locking_setting, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogLockingSettingBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogLockingSettingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // There is no parent, so the returned root view stays detached until the caller adds it.
        return androidx.databinding.ViewDataBinding.<DialogLockingSettingBinding>inflateInternal(inflater, com.dalrenex.timetable2.R.layout.dialog_locking_setting, null, false, bindingComponent);
    }
    @NonNull
    public static DialogLockingSettingBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogLockingSettingBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from dialog_locking_setting; the layout id
        // selects which binding class the library builds.
        return (DialogLockingSettingBinding)bind(bindingComponent, view, com.dalrenex.timetable2.R.layout.dialog_locking_setting);
    }
}
