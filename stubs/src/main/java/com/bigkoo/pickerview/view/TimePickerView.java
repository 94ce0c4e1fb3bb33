// Stand-in for Android-PickerView (com.bigkoo.pickerview), not served on Maven Central: a column per shown field
// (year .. second) with its label, limited to the range; confirm gives the picked Date.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY,
            Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] pickers = new NumberPicker[6];
    private Calendar start, end, base;

    public TimePickerView(PickerOptions options) {
        super(options);
    }

    @Override
    protected void initPickers(LinearLayout row) {
        start = mPickerOptions.startDate;
        end = mPickerOptions.endDate;
        if (start == null) (start = Calendar.getInstance()).set(1900, 0, 1, 0, 0, 0);
        if (end == null) (end = Calendar.getInstance()).set(2100, 11, 31, 23, 59, 59);
        base = clamp(mPickerOptions.date != null ? (Calendar) mPickerOptions.date.clone() : Calendar.getInstance());
        // Month, day and time columns keep their full ranges even in the first and last year of
        // the range; the picked date is only clamped on confirm. The library narrows those columns
        // at the range edges.
        int[] min = {start.get(Calendar.YEAR), 1, 1, 0, 0, 0};
        int[] max = {end.get(Calendar.YEAR), 12, 31, 23, 59, 59};
        for (int i = 0; i < 6; i++) {
            if (!mPickerOptions.type[i]) continue;
            final String label = mPickerOptions.labels == null || mPickerOptions.labels[i] == null ? "" : mPickerOptions.labels[i];
            NumberPicker p = pickers[i] = addPicker(row);
            p.setFormatter(v -> v + label);
            p.setMinValue(min[i]);
            p.setMaxValue(max[i]);
            p.setValue(base.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            if (i < 2) p.setOnValueChangedListener((picker, o, n) -> updateDays());
        }
        updateDays();
    }

    private Calendar clamp(Calendar c) {
        return c.before(start) ? (Calendar) start.clone() : c.after(end) ? (Calendar) end.clone() : c;
    }

    private Calendar current() {
        Calendar c = (Calendar) base.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (pickers[i] != null && i != 2) c.set(FIELDS[i], pickers[i].getValue() - (i == 1 ? 1 : 0));
        }
        int day = pickers[2] != null ? pickers[2].getValue() : base.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c;
    }

    private void updateDays() {
        if (pickers[2] == null) return;
        Calendar c = current();
        pickers[2].setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    @Override
    protected void returnData(View clickView) {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(clamp(current()).getTime(), clickView);
        }
    }
}
