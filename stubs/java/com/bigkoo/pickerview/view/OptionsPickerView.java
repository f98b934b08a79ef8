// Stand-in for Android-PickerView (not served here): shows the given options as a single-choice list dialog
// and hands the chosen index to the listener.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final String title;
    private final int selected;
    private final OnOptionsSelectListener listener;
    private List<T> items;

    public OptionsPickerView(Context context, String title, int selected, OnOptionsSelectListener listener) {
        this.context = context;
        this.title = title;
        this.selected = selected;
        this.listener = listener;
    }

    public void setPicker(List<T> items) {
        this.items = items;
    }

    public void show() {
        int size = items == null ? 0 : items.size();
        CharSequence[] texts = new CharSequence[size];
        for (int i = 0; i < size; i++) {
            T item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(texts, selected, (dialog, which) -> {
                    dialog.dismiss();
                    // Passes 0, 0 and a null view here, whereas Android-PickerView reports all
                    // three wheel positions and the clicked view.
                    listener.onOptionsSelect(which, 0, 0, null);
                })
                .show();
    }
}
