/*
 * Centered popup that shows an explanation text supplied by the caller and closes from its close
 * icon. setContent must run before the popup is created, because onCreate applies the content
 * once, right after the views are bound.
 */
package com.alronor.android.lease.rider.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alronor.android.lease.rider.R;
import com.lxj.xpopup.core.CenterPopupView;

public class ExamExplainDialog extends CenterPopupView {

    /**
     * Stays null until setContent is called; a null value leaves the layout's own text in place.
     */
    public CharSequence content;

    @BindView(R.id.tv_exam_explain)
    public TextView tvExamExplain;

    @BindView(R.id.iv_close)
    public ImageView ivClose;

    public ExamExplainDialog(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.exam_answer_dialog_explain;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        applyContent();
    }


    @OnClick({R.id.iv_close})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_close) {
            dismiss();
        }
    }

    /**
     * Only stores the value; a call after onCreate does not change the shown text.
     */
    public void setContent(CharSequence content) {
        this.content = content;
    }

    public final void applyContent() {
        if (content != null) tvExamExplain.setText(content);
    }

}
