/*
 * Wraps a gradient edit text around one shared FixedLineTextHelper (lineConfig) that keeps the
 * line limit, text sizes, paint and usable text width for this view. The constructor fills
 * lineConfig from attributes or the view's own settings, then hands the same object to an
 * AutoSizeTextWatcher on text changes and to a LineCountListener. The listener is registered on
 * global layout only while the view is attached. Each measure pass writes the current text width
 * back into lineConfig.
 */
package com.talvetra.biz.pop.media.news.edit.views.sticker.text;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import ui.text.gradient.AutoSizeTextWatcher;
import ui.text.gradient.FixedLineTextHelper;
import ui.text.gradient.GradientEditText;
import ui.text.gradient.LineCountListener;

public class ColorAndFixedLineEditText extends GradientEditText {

  public FixedLineTextHelper lineConfig;

  private LineCountListener lineCountListener;

  public ColorAndFixedLineEditText(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    lineConfig = new FixedLineTextHelper(context, attrs, 0, 0);
    int maxLine = lineConfig.maxLine > 0 ? lineConfig.maxLine : getMaxLines();
    int size = lineConfig.maxTextSize;
    if (size <= 0) {
      // fall back to the current text size, converted to sp
      float textSize = getTextSize();
      if(textSize >= 0) {
        // Rounds to the nearest sp, e.g. 42px at scaledDensity 3.0 gives 14.0 + 0.5, truncated to
        // 14.
        size = (int)(textSize / getResources().getDisplayMetrics().scaledDensity + 0.5f);
      }
    }
    // If no size could be found, the view and lineConfig keep their existing sizes; otherwise both
    // start at the same sp value.
    if(size > 0) {
      lineConfig.maxTextSize = size;
      lineConfig.textSize = size;
      setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }
    lineConfig.maxLine = maxLine;
    setMaxLines(maxLine);
    // lineConfig holds the view's own paint object, not a separate one.
    lineConfig.textPaint = getPaint();
    addTextChangedListener(new AutoSizeTextWatcher(lineConfig, this));
    lineCountListener = new LineCountListener(lineConfig, this);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    getViewTreeObserver().addOnGlobalLayoutListener(lineCountListener);
  }

  @Override
  protected void onDetachedFromWindow() {
    getViewTreeObserver().removeOnGlobalLayoutListener(lineCountListener);
    super.onDetachedFromWindow();
  }

  private int getScreenWidth() {
    return getResources().getDisplayMetrics().widthPixels;
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // super must run first so getMeasuredWidth holds this pass's width.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int measuredWidth = getMeasuredWidth();
    int screenWidth = getScreenWidth();
    if(measuredWidth >= screenWidth) {
      measuredWidth = screenWidth;
    }
    // E.g. measured 1200px on a 1080px screen with 20px padding per side leaves 1040px.
    int textWidth = measuredWidth - (getPaddingLeft() + getPaddingRight());
    lineConfig.textWidth = textWidth;
  }
}
