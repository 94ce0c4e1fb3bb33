/*
 * Base for clickable text spans that show without underline; because super is not called, the
 * default link color is not applied either.
 */
package com.alronor.android.lease.rider.widget.imagespan;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public abstract class TextClickSpan extends ClickableSpan implements View.OnClickListener {

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
