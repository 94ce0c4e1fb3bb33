// Stand-in for Android-PickerView (com.bigkoo.pickerview), not served on Maven Central: one to three linked option
// columns (the second and third follow the selection before them).
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;
    private NumberPicker picker1, picker2, picker3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    /**
     * This stub only stores the title, so a title set while the picker is open appears at the next
     * show(); the library writes it straight into its title view.
     */
    public void setTitleText(String text) {
        mPickerOptions.textContentTitle = text;
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        options1 = options1Items;
        options2 = options2Items;
        options3 = options3Items;
    }

    @Override
    protected void initPickers(LinearLayout row) {
        picker1 = addPicker(row);
        picker2 = options2 != null ? addPicker(row) : null;
        picker3 = options3 != null ? addPicker(row) : null;
        fill(picker1, options1);
        picker1.setOnValueChangedListener((p, o, n) -> refresh2());
        if (picker2 != null) picker2.setOnValueChangedListener((p, o, n) -> refresh3());
        refresh2();
    }

    private void refresh2() {
        if (picker2 != null) fill(picker2, at(options2, picker1.getValue()));
        refresh3();
    }

    private void refresh3() {
        if (picker3 != null) fill(picker3, at(at(options3, picker1.getValue()), picker2 == null ? 0 : picker2.getValue()));
    }

    private static <E> E at(List<E> list, int index) {
        return list == null || index >= list.size() ? null : list.get(index);
    }

    private static void fill(NumberPicker picker, List<?> items) {
        int n = items == null || items.isEmpty() ? 1 : items.size();
        String[] values = new String[n];
        for (int i = 0; i < n; i++) values[i] = items == null || items.isEmpty() ? "" : String.valueOf(items.get(i));
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(n - 1);
        picker.setDisplayedValues(values);
        picker.setValue(0);
    }

    @Override
    protected void returnData(View clickView) {
        if (mPickerOptions.optionsSelectListener == null) return;
        mPickerOptions.optionsSelectListener.onOptionsSelect(picker1.getValue(),
                picker2 == null ? 0 : picker2.getValue(), picker3 == null ? 0 : picker3.getValue(), clickView);
    }
}
