// Stand-in for Android-PickerView (not served here): keeps the preset date; looks are ignored.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
    private final Context context;
    private final OnTimeSelectListener listener;
    private Calendar date = Calendar.getInstance();

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setDate(Calendar date) {
        if (date != null) this.date = date;
        return this;
    }

    /**
     * These setters ignore their argument here; Android-PickerView applies them, for example
     * setType chooses which date fields show.
     */
    public TimePickerBuilder setType(boolean[] type) { return this; }

    public TimePickerBuilder setCancelText(String text) { return this; }

    public TimePickerBuilder setSubmitText(String text) { return this; }

    public TimePickerBuilder setTitleText(String text) { return this; }

    public TimePickerBuilder isCyclic(boolean cyclic) { return this; }

    public TimePickerBuilder isCenterLabel(boolean centerLabel) { return this; }

    public TimePickerView build() {
        return new TimePickerView(context, date, listener);
    }
}
