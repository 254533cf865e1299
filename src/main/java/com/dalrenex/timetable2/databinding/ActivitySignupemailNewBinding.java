/*
 * Declares the typed view fields of the email sign-in screen and the static ways to obtain them.
 * Each inflate overload ends in ViewDataBinding.inflateInternal with the activity_signupemail_new
 * layout, while bind attaches to a view already inflated from that layout; overloads without a
 * component pass the library's default one. The protected constructor only stores the views it is
 * given, so whichever subclass maps the layout must supply them in parameter order.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;
import com.wang.avi.AVLoadingIndicatorView;

public abstract class ActivitySignupemailNewBinding extends ViewDataBinding {

    @NonNull
    public final TextView btnEmailLogin;
    @NonNull
    public final ConstraintLayout ctMain;
    @NonNull
    public final EditText editTxtEmail;
    @NonNull
    public final EditText editTxtPassword;
    @NonNull
    public final RelativeLayout inputEmail;
    @NonNull
    public final RelativeLayout inputPassword;
    /**
     * Holds the binding of the included toolbar layout rather than a plain view, so its bindings
     * run from this screen's rebind pass.
     */
    @NonNull
    public final ViewToolbarLoginBinding loginInclude;
    @NonNull
    public final AVLoadingIndicatorView progressbar;
    @NonNull
    public final ScrollView scrollView2;
    @NonNull
    public final ImageView timespLogo;

    // constructor
    protected ActivitySignupemailNewBinding(Object bindingComponent, View root, int localFieldCount,
      TextView btnEmailLogin, ConstraintLayout ctMain, EditText editTxtEmail, EditText editTxtPassword, RelativeLayout inputEmail
      , RelativeLayout inputPassword, ViewToolbarLoginBinding loginInclude, AVLoadingIndicatorView progressbar, ScrollView scrollView2
      , ImageView timespLogo) {
        // localFieldCount sizes the slots for observed fields; each view argument is then stored
        // exactly as passed.
        super(bindingComponent, root, localFieldCount);
        this.btnEmailLogin = btnEmailLogin;
        this.ctMain = ctMain;
        this.editTxtEmail = editTxtEmail;
        this.editTxtPassword = editTxtPassword;
        this.inputEmail = inputEmail;
        this.inputPassword = inputPassword;
        this.loginInclude = loginInclude;
        this.progressbar = progressbar;
        this.scrollView2 = scrollView2;
        this.timespLogo = timespLogo;
    }
    //inflate
    @NonNull
    public static ActivitySignupemailNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which is the form to call when no custom component has been
        // set up.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySignupemailNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the new view is not
        // added to it.
        return (ActivitySignupemailNewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_signupemail_new, root, attachToRoot, component);
    }
    @NonNull
    public static ActivitySignupemailNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySignupemailNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attach, so the returned root has no parent layout
        // parameters until it is added somewhere.
        return (ActivitySignupemailNewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_signupemail_new, null, false, component);
    }
    public static ActivitySignupemailNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySignupemailNewBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for view by layout id; the cast holds only when view was
        // inflated from activity_signupemail_new.
        return (ActivitySignupemailNewBinding)bind(component, view, R.layout.activity_signupemail_new);
    }
}
