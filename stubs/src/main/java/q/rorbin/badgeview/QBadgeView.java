// Stand-in for BadgeView (q.rorbin.badgeview), not served on Maven Central: bindTarget() puts the target and this
// view into a FrameLayout that takes the target's place; this view draws the badge (a number, "99+" over 99, or a
// text; hidden for 0 or empty) in a rounded pill at the gravity corner of the target.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

public class QBadgeView extends View implements Badge {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String badgeText;
    private float padding, gravityOffset;
    private int gravity = Gravity.END | Gravity.TOP;
    private boolean showShadow = true;

    public QBadgeView(Context context) {
        super(context);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(px(TypedValue.COMPLEX_UNIT_SP, 11));
        bgPaint.setColor(0xFFE84E40);
        padding = px(TypedValue.COMPLEX_UNIT_DIP, 5);
        gravityOffset = px(TypedValue.COMPLEX_UNIT_DIP, 1);
    }

    private float px(int unit, float value) {
        return TypedValue.applyDimension(unit, value, getResources().getDisplayMetrics());
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        // A negative number hides the badge in this stub, as zero does, while the library shows a
        // plain dot for a negative number and hides the badge only for zero.
        return setBadgeText(badgeNum <= 0 ? null : badgeNum > 99 ? "99+" : String.valueOf(badgeNum));
    }

    @Override
    public Badge setBadgeText(String text) {
        badgeText = text;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        textPaint.setTextSize(isSpValue ? px(TypedValue.COMPLEX_UNIT_SP, size) : size);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgePadding(float value, boolean isDpValue) {
        padding = isDpValue ? px(TypedValue.COMPLEX_UNIT_DIP, value) : value;
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offset, boolean isDpValue) {
        gravityOffset = isDpValue ? px(TypedValue.COMPLEX_UNIT_DIP, offset) : offset;
        invalidate();
        return this;
    }

    @Override
    public Badge setShowShadow(boolean show) {
        showShadow = show;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        bgPaint.setColor(color);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
        return this;
    }

    @Override
    public Badge bindTarget(View target) {
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent == null) throw new IllegalStateException("targetView must have a parent");
        if (parent instanceof BadgeContainer) {
            parent.addView(this, new FrameLayout.LayoutParams(-1, -1));
            return this;
        }
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout container = new BadgeContainer(getContext());
        if (parent instanceof RelativeLayout || parent instanceof ConstraintLayout) container.setId(target.getId());
        parent.addView(container, index, params);
        container.addView(target, new FrameLayout.LayoutParams(-1, -1));
        container.addView(this, new FrameLayout.LayoutParams(-1, -1));
        return this;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(MeasureSpec.getMode(widthSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthSpec) : 0,
                MeasureSpec.getMode(heightSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightSpec) : 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // An empty text draws nothing in this stub, while the library draws a dot for an empty
        // string and hides the badge only for null.
        if (TextUtils.isEmpty(badgeText)) return;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float th = fm.descent - fm.ascent;
        float h = th + padding * 2 * 0.6f;
        float w = Math.max(h, textPaint.measureText(badgeText) + padding * 2);
        int abs = Gravity.getAbsoluteGravity(gravity, getLayoutDirection());
        float cx = (abs & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT ? gravityOffset + w / 2
                : (abs & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT ? getWidth() - gravityOffset - w / 2 : getWidth() / 2f;
        float cy = (abs & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP ? gravityOffset + h / 2
                : (abs & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM ? getHeight() - gravityOffset - h / 2 : getHeight() / 2f;
        if (showShadow) bgPaint.setShadowLayer(h / 8, 0, h / 16, 0x55000000);
        else bgPaint.clearShadowLayer();
        canvas.drawRoundRect(new RectF(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2), h / 2, h / 2, bgPaint);
        canvas.drawText(badgeText, cx, cy - (fm.ascent + fm.descent) / 2, textPaint);
    }

    private static final class BadgeContainer extends FrameLayout {
        BadgeContainer(Context context) {
            super(context);
        }
    }
}
