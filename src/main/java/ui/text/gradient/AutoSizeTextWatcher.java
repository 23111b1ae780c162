/*
 * Keeps typed text within a fixed number of lines by stepping its sp size between the helper's
 * bounds. A deletion on a single line grows the text one step, and text wider than the helper's
 * width shrinks it step by step. If the text cannot fit even at the minimum size, the last
 * accepted text is restored and the cursor moves to its end. All sizing state lives in the shared
 * FixedLineTextHelper, whose textLine, textWidth and textPaint are read here but set elsewhere.
 */
package ui.text.gradient;

import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.TextView;

public class AutoSizeTextWatcher implements TextWatcher {

    public final TextView textView;

    public final FixedLineTextHelper helper;

    /**
     * Last accepted text. Restoring it calls setText, which runs this watcher again.
     */
    public CharSequence lastText;

    public AutoSizeTextWatcher(FixedLineTextHelper helper, TextView textView) {
        this.helper = helper;
        this.textView = textView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // A count above 0 with after at 0 is a pure deletion. For example, size 14 with a maximum
        // of 16 becomes 15.
        if (count > 0 && after <= 0) {
            // 删除文本且只有一行时，文字放大一号（不超过最大文字大小）
            if (helper.textLine == 1 && helper.textSize < helper.maxTextSize) {
                helper.textSize += 1;
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, helper.textSize);
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // 判断是否到最小文字大小并且超过给定的行数
        if (helper.textSize == helper.minTextSize) {
            if (textView.getLineCount() > helper.maxLine) {
                textView.setText(lastText);
                if (textView instanceof EditText) {
                    ((EditText) textView).setSelection(lastText.length());
                }
                return;
            }
        } else {
            // 计算文本宽度
            Paint textPaint = helper.textPaint;
            float textWidth = textPaint.measureText(s, 0, s.length());
            // 如果计算后的宽度大于控件宽度
            if (textWidth > helper.textWidth) {
                TextView tv = textView;
                boolean fit = false;
                // Shrinks the text 1 sp per pass and measures it again, so helper.textPaint must
                // be the paint the view resizes. For example, 20 sp steps down to 17 sp if 17 is
                // the first size that fits.
                while (helper.textSize > helper.minTextSize) {
                    helper.textSize -= 1;
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, helper.textSize);
                    float rstWidth = helper.textPaint.measureText(s, 0, s.length());
                    if (rstWidth <= helper.textWidth) {
                        fit = true;
                        break;
                    }
                }
                // The text reached the minimum size without fitting, and one more line would
                // exceed maxLine, so the edit is undone.
                if (!fit && helper.textLine + 1 > helper.maxLine) {
                    textView.setText(lastText);
                    if (textView instanceof EditText) {
                        ((EditText) textView).setSelection(lastText.length());
                    }
                    return;
                }
            }
        }
        // 如果不满足上面的2个条件，则设置lastText
        lastText = s.toString();
    }
}
