// Stand-in for pickerview's OptionsPickerView: shows the options in a list dialog; choosing one calls the listener.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String cancelText;
    private CharSequence[] items = new CharSequence[0];

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String cancelText) {
        this.context = context;
        this.listener = listener;
        this.cancelText = cancelText;
    }

    public void setPicker(List<?> options) {
        items = new CharSequence[options.size()];
        for (int i = 0; i < items.length; i++) items[i] = String.valueOf(options.get(i));
    }

    public void show() {
        // Only the first index varies here: options2 and options3 are always 0 and the view is
        // null, whereas pickerview passes each wheel's chosen position.
        new AlertDialog.Builder(context)
                .setItems(items, (dialog, which) -> listener.onOptionsSelect(which, 0, 0, null))
                .setNegativeButton(cancelText, null)
                .show();
    }
}
