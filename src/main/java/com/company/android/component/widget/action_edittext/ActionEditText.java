/*
 * Compound input field: an EditText placed between two strips to which icons or text labels can be
 * added. XML attributes set the input's text, size and colors, an optional left icon or label, and
 * optional clear and show-password icons on the right. Each optional item is created only when its
 * width attribute is nonzero. ButterKnife binds the three child views and routes the EditText's
 * click, editor action, focus and text events to the handlers here. Those handlers toggle the
 * clear icon and forward to the listeners that are set.
 */
package com.company.android.component.widget.action_edittext;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.company.android.component.widget.R;
import com.company.android.component.widget.R2;
import com.company.android.component.widget.internal.Utils;

/**
 * 功能简介：带有清除、密码显示隐藏、左右自定义扩充图标或文本框
 */
public class ActionEditText extends ConstraintLayout{

    /**
     * Filled by ButterKnife.bind in init. Null before that and after the binding is undone.
     */
    @BindView(R2.id.layout_left) public LinearLayoutCompat layoutLeft;
    @BindView(R2.id.edit_text) public AppCompatEditText editText;
    @BindView(R2.id.layout_right) public LinearLayoutCompat layoutRight;

    //左侧Icon或文字属性
    public int leftWidth;
    public Drawable leftIconSrc;
    public String leftText;
    public int leftTextColor;
    /**
     * Held in pixels. setupLeftIcon converts it with Utils.px2sp, because addLeftText sets its
     * size in sp, unlike textSize, which is applied in px.
     */
    public float leftTextSize;
    /**
     * Combined with CENTER_VERTICAL when applied, so the default CENTER_HORIZONTAL centers the
     * label both ways.
     */
    public int leftTextGravity;
    //EditText文本内容属性
    public String text;
    public int textColor;
    public float textSize;
    public String hintText;
    public int hintTextColor;
    //清除Icon属性
    public int clearIconWidth;
    public Drawable clearIconSrc;
    /**
     * Null when clearIconWidth is 0, and setClearIconVisibility then does nothing.
     */
    public AppCompatImageView clearIcon;
    //密码可见Icon属性
    public int eyeIconWidth;
    public Drawable eyeIconSrc;
    /**
     * Null when eyeIconWidth is 0, which turns showPassword and hidePassword into no-ops.
     */
    public AppCompatImageView eyeIcon;

    public OnEditTextChangedListener textChangedListener;
    public OnEditTextFocusChangedListener focusChangedListener;
    public OnSearchListener searchListener;
    public interface OnEditTextChangedListener { void onTextChanged(String text); }
    public interface OnEditTextFocusChangedListener { void onFocusChanged(boolean hasFocus); }
    public interface OnSearchListener { void onSearch(String text); }

    public ActionEditText(Context context) {
        this(context, null);
    }

    public ActionEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain here with null attributes and style attribute 0, so values
     * not set in XML come from R.style.ActionEditText_Default.
     */
    public ActionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new ConstraintSet();
        init(context, attrs, defStyleAttr);
        this.requestFocus();
    }

    /**
     * 初始化参数
     */
    public final void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflating into this view must come before ButterKnife.bind, which looks up the child
        // views by id and fails if one is missing.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_action_edit_text, this);
        ButterKnife.bind(ActionEditText.this);

        // Each attribute falls back to the default given in its getter when neither the XML,
        // defStyleAttr nor the default style sets it.
        TypedArray typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.ActionEditText, defStyleAttr, R.style.ActionEditText_Default);
        Resources resources = getResources();

        //清除Icon属性
        this.clearIconWidth = (typedArray.getDimensionPixelSize(R.styleable.ActionEditText_aet_clearIconWidth, 0));
        // Without a source set in XML the built-in drawables are used, so the width alone decides
        // whether the icon appears.
        this.clearIconSrc = (typedArray.hasValue(R.styleable.ActionEditText_aet_clearIconSrc)
                ? typedArray.getDrawable(R.styleable.ActionEditText_aet_clearIconSrc)
                : resources.getDrawable(R.drawable.edit_text_ic_clear));

        //密码可见Icon属性
        this.eyeIconWidth = (typedArray.getDimensionPixelSize(R.styleable.ActionEditText_aet_eyeIconWidth, 0));
        this.eyeIconSrc = (typedArray.hasValue(R.styleable.ActionEditText_aet_eyeIconSrc)
                ? typedArray.getDrawable(R.styleable.ActionEditText_aet_eyeIconSrc)
                : resources.getDrawable(R.drawable.aet_level_eye));

        //左侧Icon或文字属性
        this.leftWidth = (typedArray.getDimensionPixelSize(R.styleable.ActionEditText_aet_leftWidth, 0));
        this.leftIconSrc = (typedArray.getDrawable(R.styleable.ActionEditText_aet_leftIconSrc));
        this.leftText = (typedArray.getString(R.styleable.ActionEditText_aet_leftText));
        this.leftTextColor = (typedArray.getColor(R.styleable.ActionEditText_aet_leftTextColor, Color.BLACK));
        // getDimensionPixelOffset truncates the size to whole pixels.
        this.leftTextSize = (typedArray.getDimensionPixelOffset(R.styleable.ActionEditText_aet_leftTextSize, Utils.sp2px(14.0F)));
        this.leftTextGravity = (typedArray.getInt(R.styleable.ActionEditText_aet_leftTextGravity, Gravity.CENTER_HORIZONTAL));
        //EditText文本内容属性
        this.text = (typedArray.getString(R.styleable.ActionEditText_aet_text));
        this.textColor = (typedArray.getColor(R.styleable.ActionEditText_aet_textColor, Color.BLACK));
        this.textSize = (typedArray.getDimensionPixelOffset(R.styleable.ActionEditText_aet_textSize, Utils.sp2px(14.0F)));
        this.hintText = (typedArray.getString(R.styleable.ActionEditText_aet_hintText));
        this.hintTextColor = (typedArray.getColor(R.styleable.ActionEditText_aet_hintTextColor, Color.GRAY));

        // Recycled before the setup steps, which read only the fields copied above.
        typedArray.recycle();
        // The clear icon is added to layoutRight before the eye icon, so it comes first in that
        // strip.
        setupRightIcons();
        setupLeftIcon();
        applyTextAttributes();
        // The clear icon has to exist by this point. It stays hidden until the field has focus and
        // text.
        setClearIconVisibility(false);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public final void setupLeftIcon() {
        // A zero width skips the left side. A non-empty leftText gives a label with leftIconSrc as
        // its leading drawable, otherwise only the icon is added.
        if (leftWidth!=0) {
            if (TextUtils.isEmpty(leftText)) {
                addLeftIcon(leftIconSrc, leftWidth, null);
            } else {
                addLeftText(leftText, Utils.px2sp(leftTextSize), leftTextColor, Gravity.CENTER_VERTICAL | leftTextGravity, leftIconSrc, leftWidth, null);
            }
        }
    }

    public final void setupRightIcons() {
        if (clearIconWidth!=0) {
            // Clearing the field also runs onTextChanged, which hides the icon again while the
            // field has focus.
            clearIcon = addRightIcon(clearIconSrc, clearIconWidth, v -> editText.setText(""));
        }
        if (eyeIconWidth!=0) {
            // Switches on the current transformation: masked text becomes visible, and visible
            // text becomes masked.
            eyeIcon = addRightIcon(eyeIconSrc, eyeIconWidth, v -> {
                if (editText.getTransformationMethod() instanceof PasswordTransformationMethod) {
                    showPassword();
                } else {
                    hidePassword();
                }
            });
            // Starts masked. This call needs eyeIcon, so it must follow the assignment.
            hidePassword();
        }
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * The icon takes the given width and the strip's full height. CENTER_INSIDE never scales the
     * drawable up.
     */
    public AppCompatImageView addRightIcon(Drawable drawable, int width, OnClickListener onClickListener) {
        AppCompatImageView imageView = new AppCompatImageView(getContext());
        imageView.setImageDrawable(drawable);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setOnClickListener(onClickListener);
        layoutRight.addView(imageView, width, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    public AppCompatImageView addLeftIcon(Drawable drawable, int width, OnClickListener onClickListener) {
        AppCompatImageView imageView = new AppCompatImageView(getContext());
        imageView.setImageDrawable(drawable);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setOnClickListener(onClickListener);
        layoutLeft.addView(imageView, width, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    /**
     * gravity and spSize are applied as given. The drawable gets bounds from its intrinsic size
     * first, because setCompoundDrawables uses the bounds already set.
     */
    public AppCompatTextView addLeftText(String text, float spSize, int color, int gravity, Drawable drawable, int width, OnClickListener onClickListener) {
        AppCompatTextView textView = new AppCompatTextView(getContext());
        textView.setText(text);
        textView.setGravity(gravity);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, spSize);
        textView.setTextColor(color);
        if (drawable!=null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
            textView.setCompoundDrawablePadding(Utils.dp2px(2.0F));
        }
        textView.setOnClickListener(onClickListener);
        layoutLeft.addView(textView, width, ViewGroup.LayoutParams.MATCH_PARENT);
        return textView;
    }

    public AppCompatTextView addRightText(String text, float spSize, int color, int width, OnClickListener onClickListener) {
        AppCompatTextView textView = new AppCompatTextView(getContext());
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, spSize);
        textView.setTextColor(color);
        textView.setOnClickListener(onClickListener);
        layoutRight.addView(textView, width, ViewGroup.LayoutParams.MATCH_PARENT);
        return textView;
    }

    /**
     * INVISIBLE rather than GONE keeps the icon's width reserved, so the text area does not shift
     * when the icon toggles.
     */
    private void setClearIconVisibility(boolean visible) {
        if (clearIcon != null) {
            clearIcon.setVisibility(visible ? VISIBLE : INVISIBLE);
        }
    }

    public final void applyTextAttributes() {
        editText.setText(text);
        editText.setTextColor(textColor);
        // textSize is already in pixels, hence COMPLEX_UNIT_PX.
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        editText.setHint(hintText);
        editText.setHintTextColor(hintTextColor);
    }

    public void showPassword() {
        if (eyeIcon != null) {
            // The selection start is saved and put back so the cursor stays in place across the
            // switch.
            int pos = editText.getSelectionStart();
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            editText.setSelection(pos);
            //显示睁眼，隐藏闭眼（setImageResource会改变宽高）
            eyeIcon.setImageLevel(0);
        }
    }

    public void hidePassword() {
        if (eyeIcon != null) {
            int pos = editText.getSelectionStart();
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            editText.setSelection(pos);
            //显示闭眼，隐藏睁眼（setImageResource会改变宽高）
            eyeIcon.setImageLevel(1);
        }
    }

    public String getText() {
        // Trimmed, so "  ab " returns "ab", and input of only spaces returns an empty string.
        String editable = editText.getText().toString();
        return editable.trim();

    }

    @OnClick({R2.id.edit_text })
    public void onViewClicked(View view) {
        view.getId();
    }

    /**
     * 输入法中点击回车或更换的其他标记时回调
     */
    @OnEditorAction({R2.id.edit_text})
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Search returns true and passes the trimmed text. It consumes the action even when no
        // listener is set. Any other action returns false, so the default handling still runs.
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                if (searchListener != null) {
                    searchListener.onSearch(getText());
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * 焦点发生变化时回调
     *
     * @param hasFocus
     */
    @OnFocusChange({R2.id.edit_text})
    public void onFocusChange(boolean hasFocus) {
        // Gaining focus shows the clear icon only if there is text. Losing focus always hides it.
        if (hasFocus) {
            setClearIconVisibility(editText.getText().toString().length() > 0);
        } else {
            setClearIconVisibility(false);
        }

        if (focusChangedListener != null) {
            focusChangedListener.onFocusChanged(hasFocus);
        }
    }

    /**
     * 文本发生变化时回调
     *
     * @param editable
     */
    @OnTextChanged({R2.id.edit_text})
    public void onTextChanged(CharSequence editable) {
        // The listener gets the untrimmed text. The clear icon follows the text only while the
        // field has focus, so text set without focus, as in applyTextAttributes, leaves it hidden.
        if (textChangedListener != null) {
            textChangedListener.onTextChanged(editable.toString());
        }
        if (editText.hasFocus()) {
            setClearIconVisibility(editable.length() > 0);
        }
    }

    public void setOnEditTextChangedListener(OnEditTextChangedListener listener) {
        this.textChangedListener = listener;
    }

    public void setOnEditTextFocusChangedListener(OnEditTextFocusChangedListener listener) {
        this.focusChangedListener = listener;
    }

    public void setOnSearchListener(OnSearchListener onSearchListener) {
        this.searchListener = onSearchListener;
    }

}
