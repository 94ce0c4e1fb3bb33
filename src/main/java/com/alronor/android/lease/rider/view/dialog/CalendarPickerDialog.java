/*
 * Dialog fragment that shows one date, defaulting to today, and lets the user change it through a
 * system DatePickerDialog capped at the current moment. The chosen date lives in the calendar
 * field, which onViewCreated creates, the siDate row shows as yyyy-MM-dd, and the query button
 * hands to the listener. ButterKnife binds the three views in onCreateView and releases them in
 * onDestroyView.
 */
package com.alronor.android.lease.rider.view.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.company.android.base.utility.DateUtils;
import com.company.android.component.widget.segment.SegmentItem;
import com.company.android.library.util.DialogUtils;
import com.alronor.android.lease.rider.R;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期选择
 *
 */
public class CalendarPickerDialog extends AppCompatDialogFragment {

    @BindView(R.id.si_date)
    public SegmentItem siDate;
    @BindView(com.company.android.library.R.id.btn_cancel)
    public AppCompatButton btnCancel;
    @BindView(R.id.btn_query)
    public AppCompatButton btnQuery;

    public Unbinder unbinder;
    public OnEventListener eventListener;
    /**
     * Null until onViewCreated runs initDate; the click handler and the picker both read it, so
     * they rely on the view having been created.
     */
    public Calendar calendar;

    public CalendarPickerDialog setOnEventListener(OnEventListener listener) {
        this.eventListener = listener;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Dialog_Default_Anim_Bottom);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_calendar_picker, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        DialogUtils.setupWindow(getDialog());
    }

    @OnClick({R.id.si_date, com.company.android.library.R.id.btn_cancel, R.id.btn_query})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == com.company.android.library.R.id.btn_cancel) {
            dismiss();
        } else if (id == R.id.btn_query) {
            // Query does not dismiss the dialog; closing it is left to the listener or the cancel
            // button, and with no listener set the tap does nothing.
            if (eventListener != null) {
                eventListener.onCalendarSelected(calendar);
            }
        } else if (id == R.id.si_date) {
            showDatePicker();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //初始化数据
        initDate();
    }

    /**
     * 初始化时间数据
     */
    public final void initDate() {
        // Starts at the current moment; later picks change only year, month and day, so the time
        // of day set here is kept.
        calendar = (Calendar) Calendar.getInstance(Locale.getDefault()).clone();
        updateDateText();
    }

    public final void updateDateText() {
        siDate.setRightText(DateUtils.formatMillis(calendar.getTimeInMillis(), "yyyy-MM-dd"));
    }

    public final void showDatePicker() {
        // The picker opens on the held date; its month is zero-based like Calendar.MONTH, so
        // picking the third month arrives as 2 and goes to calendar.set unchanged.
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                calendar.set(year, month, dayOfMonth);
                updateDateText();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());//限定最大值
        datePickerDialog.show();
    }

    /**
     * 确定的监听事件
     */
    public interface OnEventListener {

        /**
         * Receives the same Calendar the dialog keeps editing, not a copy, so a later pick changes
         * an object the listener may still hold.
         */
        void onCalendarSelected(Calendar calendar);
    }
}
