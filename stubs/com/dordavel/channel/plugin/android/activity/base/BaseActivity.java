// Stand-in for the Channel SDK's base screen (not the vendor's code), written from BackgroundToucher's
// call: an activity that can hide the soft keyboard from a text field.
package com.dordavel.channel.plugin.android.activity.base;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    public void hideKeyboard(EditText editText) {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null && editText != null) {
            manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
