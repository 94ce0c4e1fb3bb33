/*
 * Compound view holding a menu strip, layoutMenu inside layoutWrapper, and an action button. The
 * constructor inflates the layout, binds the views, reads styleable attributes and calls
 * updateLayout, which styles the strip and uses a ConstraintSet to centre the button on the
 * strip's end edge for the chosen orientation. The strip starts 360dp off along its axis. The
 * button toggles between expand, which animates the translation back to 0, and collapse, which
 * animates it out by the strip's own size, with the button's selected state following expanded.
 * setMenuButtons fills the strip with text items, and a tap on one records the selection,
 * collapses the menu and notifies the listener.
 */
package com.alronor.android.lease.rider.view.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.android.base.core.util.DensityUtils;
import com.alronor.android.lease.rider.R;

import java.util.List;

/**
 * 悬浮动画菜单
 */
public class FloatingActionMenu extends ConstraintLayout {

    @BindView(R.id.layout_menu)
    public LinearLayoutCompat layoutMenu;
    @BindView(R.id.layout_wrapper)
    public FrameLayout layoutWrapper;
    @BindView(R.id.btn_action)
    public AppCompatButton btnAction;

    public Context context;
    /**
     * toggle reads this to choose a direction, and updateActionButtonState copies it to the
     * button's selected state.
     */
    public boolean expanded = false;
    /**
     * setMenuButtons does not reset this, so a new list keeps the old index, and an index past the
     * new list's end leaves no item selected.
     */
    public int selectedIndex = 0;
    //菜单方向
    public int orientation;
    //菜单尺寸，如果是水平方向则是高度，否则是宽度
    public int menuSize;
    //菜单内边距
    public int menuPadding;
    //菜单背景
    public Drawable menuBackground;
    //菜单文字大小
    public int textSize;
    //菜单文字颜色
    public ColorStateList textColor;
    //按钮尺寸
    public int buttonSize;
    //按钮背景
    public Drawable actionButtonBackground;
    //分割线
    public Drawable dividerDrawable;
    //分割线内边距
    public int dividerPadding;
    //菜单监听事件
    public OnEventListener eventListener;
    //约束集用来设置控件之间的位置关系
    public ConstraintSet constraintSet = new ConstraintSet();

    /**
     * Only title is shown; itemId is passed through to the listener unchanged.
     */
    public static class MenuItem {
        public int itemId;
        public CharSequence title;

        public MenuItem(int itemId, CharSequence title) {
            this.itemId = itemId;
            this.title = title;
        }
    }

    public FloatingActionMenu(Context context) {
        this(context, null);
    }

    public FloatingActionMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingActionMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        //初始视图
        LayoutInflater.from(context).inflate(R.layout.layout_floating_menu, this);
        ButterKnife.bind(this);
        //读取自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FloatingActionMenu, defStyleAttr, 0);
        // Attributes are read by styleable index; orientation defaults to 0, which equals
        // LinearLayout.HORIZONTAL, and the sizes fall back to 40dp for the strip, 14sp for text
        // and 48dp for the button.
        orientation = typedArray.getInt(2, 0);
        menuSize = typedArray.getDimensionPixelSize(9, DensityUtils.dp2px(context, 40));
        menuPadding = typedArray.getDimensionPixelSize(8, 0);
        menuBackground = typedArray.getDrawable(7);
        textSize = typedArray.getDimensionPixelSize(6, DensityUtils.sp2px(context, 14));
        // Null when the attribute is absent; createItemView then uses black.
        textColor = typedArray.getColorStateList(5);
        buttonSize = typedArray.getDimensionPixelSize(0, DensityUtils.dp2px(context, 48));
        actionButtonBackground = typedArray.getDrawable(1);
        dividerDrawable = typedArray.getDrawable(3);
        dividerPadding = typedArray.getDimensionPixelSize(4, 0);
        typedArray.recycle();
        //应用属性
        updateLayout();
    }

    /**
     * 创建文本
     */
    public final View createItemView(MenuItem menuItem) {
        AppCompatTextView textView = new AppCompatTextView(context);
        textView.setText(menuItem.title);
        // textSize already holds pixels from getDimensionPixelSize, hence COMPLEX_UNIT_PX rather
        // than sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setTextColor(textColor == null ? ColorStateList.valueOf(Color.BLACK) : textColor);
        textView.setGravity(Gravity.CENTER);
        int padding = DensityUtils.dp2px(context, 10);
        // Items fill the strip's cross axis and wrap along its main axis, with 10dp padding on the
        // main axis only; in a horizontal strip each item is as tall as menuSize and as wide as
        // its text plus 20dp.
        if (isHorizontal()) {
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            textView.setPadding(padding, 0, padding, 0);
        } else {
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setPadding(0, padding, 0, padding);
        }
        return textView;
    }

    public void collapse() {
        expanded = false;
        // Shifts the strip by its own measured height or width; any other orientation value leaves
        // it in place but still clears expanded.
        switch (orientation) {
            case LinearLayout.VERTICAL:
                layoutMenu.animate().translationY(layoutMenu.getHeight()).start();
                break;
            case LinearLayout.HORIZONTAL:
                layoutMenu.animate().translationX(layoutMenu.getWidth()).start();
                break;
        }
        updateActionButtonState();
    }

    /**
     * Styling comes first, then the orientation's constraints are added to constraintSet, and
     * applyTo commits them to this layout; an orientation other than 0 or 1 adds no constraints.
     */
    public final void updateLayout() {
        applyMenuStyle();
        switch (orientation) {
            case LinearLayout.VERTICAL:
                applyVerticalConstraints();
                break;
            case LinearLayout.HORIZONTAL:
                applyHorizontalConstraints();
                break;
        }
        constraintSet.applyTo(this);
    }

    /**
     * createItemView uses this to decide how items are sized and padded.
     */
    public final boolean isHorizontal() {
        return orientation == LinearLayout.HORIZONTAL || orientation == 2;
    }

    public void expand() {
        expanded = true;
        switch (orientation) {
            case LinearLayout.VERTICAL:
                // Translation 0 returns the strip to its laid-out position beside the button.
                layoutMenu.animate().translationY(0).start();
                break;
            case LinearLayout.HORIZONTAL:
                layoutMenu.animate().translationX(0).start();
                break;
        }
        updateActionButtonState();
    }

    /**
     * 更新选中状态
     */
    public void updateSelection() {
        // Children are the item views added by setMenuButtons in list order, so child index equals
        // list index and only the child at selectedIndex ends up selected.
        int childCount = layoutMenu.getChildCount();
        for (int i = 0; i < childCount; i++) {
            layoutMenu.getChildAt(i).setSelected(i == selectedIndex);
        }
    }

    public void removeMenuItems() {
        layoutMenu.removeAllViews();
    }

    public final void updateActionButtonState() {
        btnAction.setSelected(expanded);
    }

    public final void applyMenuStyle() {
        layoutMenu.setBackground(menuBackground);
        layoutMenu.setDividerDrawable(dividerDrawable);
        layoutMenu.setShowDividers(LinearLayoutCompat.SHOW_DIVIDER_MIDDLE);
        layoutMenu.setDividerPadding(dividerPadding);
        btnAction.setBackgroundDrawable(actionButtonBackground);
    }

    public final void applyHorizontalConstraints() {
        layoutMenu.getLayoutParams().width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        layoutMenu.getLayoutParams().height = menuSize;
        layoutMenu.setOrientation(LinearLayout.HORIZONTAL);
        // End padding of half the button size keeps the last item clear of the button, which is
        // centred on the wrapper's end edge; a 48dp button leaves 24dp free after the last item.
        layoutMenu.setPadding(menuPadding, 0, buttonSize / 2, 0);
        // The strip starts shifted right without animation, which matches expanded being false.
        layoutMenu.setTranslationX(DensityUtils.dp2px(context, 360));

        //设置wrapper的位置
        constraintSet.constrainWidth(layoutWrapper.getId(), ConstraintSet.WRAP_CONTENT);
        constraintSet.constrainHeight(layoutWrapper.getId(), ConstraintSet.WRAP_CONTENT);
        // The wrapper is centred vertically on the button and pinned to this view's left edge.
        constraintSet.centerVertically(layoutWrapper.getId(), btnAction.getId());
        constraintSet.connect(layoutWrapper.getId(), ConstraintSet.LEFT, getId(), ConstraintSet.LEFT);
        //设置按钮的位置
        constraintSet.constrainWidth(btnAction.getId(), buttonSize);
        constraintSet.constrainHeight(btnAction.getId(), buttonSize);
        constraintSet.centerVertically(btnAction.getId(), getId());
        // Connecting both button sides to the wrapper's right edge centres the button on that
        // edge, so half of it overlaps the strip.
        constraintSet.connect(btnAction.getId(), ConstraintSet.LEFT, layoutWrapper.getId(), ConstraintSet.RIGHT);
        constraintSet.connect(btnAction.getId(), ConstraintSet.RIGHT, layoutWrapper.getId(), ConstraintSet.RIGHT);
    }

    public final void applyVerticalConstraints() {
        layoutMenu.getLayoutParams().width = menuSize;
        layoutMenu.getLayoutParams().height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        layoutMenu.setOrientation(LinearLayout.VERTICAL);
        layoutMenu.setPadding(0, menuPadding, 0, buttonSize / 2);
        // The strip starts shifted down without animation, which matches expanded being false.
        layoutMenu.setTranslationY(DensityUtils.dp2px(context, 360));

        //设置wrapper的位置
        constraintSet.constrainWidth(layoutWrapper.getId(), ConstraintSet.WRAP_CONTENT);
        constraintSet.constrainHeight(layoutWrapper.getId(), ConstraintSet.WRAP_CONTENT);
        constraintSet.centerHorizontally(layoutWrapper.getId(), btnAction.getId());
        constraintSet.connect(layoutWrapper.getId(), ConstraintSet.TOP, getId(), ConstraintSet.TOP);
        //设置按钮的位置
        constraintSet.constrainWidth(btnAction.getId(), buttonSize);
        constraintSet.constrainHeight(btnAction.getId(), buttonSize);
        constraintSet.centerHorizontally(btnAction.getId(), getId());
        // Connecting top and bottom to the wrapper's bottom edge centres the button on that edge,
        // overlapping the strip by half its height.
        constraintSet.connect(btnAction.getId(), ConstraintSet.TOP, layoutWrapper.getId(), ConstraintSet.BOTTOM);
        constraintSet.connect(btnAction.getId(), ConstraintSet.BOTTOM, layoutWrapper.getId(), ConstraintSet.BOTTOM);
    }

    @OnClick({R.id.layout_menu, R.id.btn_action})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Clicks on layoutMenu also arrive here and do nothing, so taps on the strip background
        // are consumed.
        if (id == R.id.btn_action) {
            toggle();
        }
    }

    public void toggle() {
        if (!expanded) {
            expand();
        } else {
            collapse();
        }
    }

    public void setActionButtonBackgroundResource(int resource) {
        // Any failure, such as an unknown resource id, is printed and the previous background
        // stays, since the assignment throws before the button is updated.
        try {
            actionButtonBackground = context.getResources().getDrawable(resource);
            btnAction.setBackgroundDrawable(actionButtonBackground);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setMenuButtons(List<MenuItem> menuItems) {
        // Replaces every item; a null list just leaves the strip empty.
        removeMenuItems();
        if (menuItems != null) {
            for (int i = 0; i < menuItems.size(); i++) {
                final MenuItem menuItem = menuItems.get(i);
                View view = createItemView(menuItem);
                // Each click handler captures its own position and item, so a tap reports the
                // right entry.
                final int finalI = i;
                view.setSelected(finalI == selectedIndex);
                view.setOnClickListener(v -> {
                    selectedIndex = finalI;
                    updateSelection();
                    // On a tap the selection is updated and the collapse animation starts before
                    // the listener runs.
                    collapse();
                    if (eventListener != null) {
                        eventListener.onMenuItemClick(v, menuItem);
                    }
                });
                layoutMenu.addView(view);
            }
        }
    }

    public void setOnEventListener(OnEventListener onEventListener) {
        this.eventListener = onEventListener;
    }

    public interface OnEventListener {
        void onMenuItemClick(View v, MenuItem menuItem);
    }
}
