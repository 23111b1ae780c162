/*
 * Copies the view's line count into the shared helper after each layout pass, keeping textLine
 * current for the auto-size watcher.
 */
package ui.text.gradient;

import android.view.ViewTreeObserver;
import android.widget.TextView;

public class LineCountListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final FixedLineTextHelper helper;

    public final TextView textView;

    public LineCountListener(FixedLineTextHelper helper, TextView textView) {
        this.helper = helper;
        this.textView = textView;
    }

    @Override
    public void onGlobalLayout() {
        int lineCount = textView.getLineCount();
        // A count of zero, reported before a text layout exists, is ignored.
        if (lineCount > 0) {
            helper.textLine = lineCount;
        }
    }
}
