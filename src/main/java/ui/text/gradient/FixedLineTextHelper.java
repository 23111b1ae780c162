/*
 * Holds the size limits read from styled attributes and the mutable state shared by the auto-size
 * watcher and the line-count listener. The constructor applies a referenced appearance style first
 * and the view's own attributes second, so attributes set directly on the view win. It then starts
 * textSize at the maximum.
 */
package ui.text.gradient;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.talvetra.biz.pop.R;

public class FixedLineTextHelper {

    // --------------⬇️Config -----------
    /*
     * 最多显示几行
     */
    public int maxLine = 2; // 默认2行

    public int minTextSize;

    public int maxTextSize;

    // --------------⬇️Cache -----------
    /*
     * textView的当前文本行数
     */
    public int textLine = 1;
    /**
     * Available width in pixels, compared against the measured text width. While it is 0, almost
     * any non-empty text counts as too wide.
     */
    public int textWidth = 0;
    public int textSize;
    /**
     * Used to measure text. It must be set before the watcher's width check runs.
     */
    public Paint textPaint;

    public final void applyAttributes(TypedArray a) {
        if (a != null) {
            // Indices follow R.styleable.FixedLineTextView: 0 maxLine, 1 maxTextSize, 2 minTextSize.
            // Current values act as defaults, so a later call overrides only what it sets. The
            // array is recycled here and must not be read afterwards.
            maxLine = a.getInt(0, maxLine);
            minTextSize = a.getInt(2, minTextSize);
            maxTextSize = a.getInt(1, maxTextSize);
            a.recycle();
        }
    }

    public FixedLineTextHelper(Context context, AttributeSet attrs, int defStyleAttr,
                               int defStyleRes) {
        if (context != null && attrs != null) {
            Resources.Theme theme = context.getTheme();
            TypedArray definedAttrs = theme.obtainStyledAttributes(attrs, R.styleable.FixedLineTextView, defStyleAttr, defStyleRes);
            // Index 3 holds an appearance style reference. It is read here because applyAttributes
            // below recycles definedAttrs.
            int appearanceId = definedAttrs.getResourceId(3, -1);
            if (appearanceId != -1) {
                TypedArray ta = theme.obtainStyledAttributes(appearanceId, R.styleable.FixedLineTextView);
                applyAttributes(ta);
            }
            applyAttributes(definedAttrs);
        }
        // Without a context or attrs both limits stay 0, so textSize also starts at 0.
        textSize = maxTextSize;
    }

    @Override
    public String toString() {
        return "FixedLineTextHelper{" +
                "textWidth=" + textWidth +
                ", maxLine=" + maxLine +
                ", textLine=" + textLine +
                ", textSize=" + textSize +
                ", maxTextSize=" + maxTextSize +
                ", minTextSize=" + minTextSize +
                '}';
    }
}
