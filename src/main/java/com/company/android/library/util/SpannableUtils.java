/*
 * Builds styled text for TextViews: a whole string in one color and size, a prefix followed by a
 * number whose parts before and after the first dot get different sizes, and a single character
 * that carries an image. Sizes pass through DensityUtils.toPx into pixel AbsoluteSizeSpans, so
 * callers give them in the unit toPx converts from.
 */
package com.company.android.library.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.company.android.base.core.util.DensityUtils;
import com.company.android.component.widget.imagespan.VerticalImageSpan;

public class SpannableUtils {

  /**
   * 创建彩色字符
   * @param text 待处理的字符串
   * @param color 颜色
   * @param size 字号
   */
  public static SpannableString createColoredSpannable(Context context, String text, int color, int size) {
    // Null context or text gives an empty string instead of throwing, so the result can be set on
    // a view directly.
    if (context == null || text == null) {
      return new SpannableString("");
    }
    SpannableString spannableString = new SpannableString(text);
    // INCLUSIVE_EXCLUSIVE lets text inserted at the start take the style, while text appended at
    // the end does not.
    spannableString.setSpan(new ForegroundColorSpan(color), 0, spannableString.length(),
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    spannableString.setSpan(new AbsoluteSizeSpan(DensityUtils.toPx(context, size)), 0,
        spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    return spannableString;
  }

  /**
   * 创建前缀加正文的彩色字符，正文中 "." 之前与之后使用不同字号
   * @param context
   * @param text 正文
   * @param color 颜色
   * @param integerSize 正文 "." 之前的字号
   * @param decimalSize 正文 "." 及之后的字号
   * @param prefix 前缀，追加在正文之前
   * @param prefixSize 前缀字号
   */
  public static SpannableStringBuilder createTwoSizeSpannable(Context context, String text,
      int color, int integerSize, int decimalSize, String prefix, int prefixSize) {
    SpannableString secondSpannableString;
    SpannableStringBuilder builder = new SpannableStringBuilder();
    SpannableString firstSpannableString;
    // A null prefix or text is skipped, so passing both as null returns an empty builder.
    if (prefix != null) {
      firstSpannableString = new SpannableString(prefix);
      firstSpannableString.setSpan(new ForegroundColorSpan(color), 0,
          firstSpannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
      firstSpannableString.setSpan(new AbsoluteSizeSpan(DensityUtils.toPx(context, prefixSize)), 0,
          firstSpannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
      builder.append(firstSpannableString);
    }
    if (text != null) {
      secondSpannableString = new SpannableString(text);
      secondSpannableString.setSpan(new ForegroundColorSpan(color), 0,
          secondSpannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
      // Only the first dot splits the text. "12.50" gives dot 2, so "12" gets integerSize and
      // ".50" gets decimalSize. ".5" gives an empty integer span, so the whole text uses
      // decimalSize.
      int dot = secondSpannableString.toString().indexOf(".");
      // Text without a dot, such as "100", uses integerSize throughout.
      if (dot == -1) {
        secondSpannableString.setSpan(new AbsoluteSizeSpan(DensityUtils.toPx(context, integerSize)), 0,
            secondSpannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
      } else {
        secondSpannableString.setSpan(new AbsoluteSizeSpan(DensityUtils.toPx(context, integerSize)), 0,
            dot, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        secondSpannableString.setSpan(new AbsoluteSizeSpan(DensityUtils.toPx(context, decimalSize)), dot,
            secondSpannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
      }
      // Appended after the prefix, so the prefix always comes first and keeps its own size.
      builder.append(secondSpannableString);
    }
    return builder;
  }


  public static SpannableString createImageSpannable(Context context, int drawableId) {
    // The "0" is only a placeholder character. The image span covers exactly that one character,
    // from index 0 to 1, and draws the drawable in its place.
    SpannableString spannableString = new SpannableString("0");
    spannableString.setSpan(new VerticalImageSpan(context, drawableId), 0, 1,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    return spannableString;
  }
}
