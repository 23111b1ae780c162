package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import org.libpag.PAGView;

/**
 * Keeps references to the overlay root, its text views and a PAGView. The fields are final and set
 * once in the constructor.
 */
public final class PagOverlayBinding2 {
    public final FrameLayout rootView;

    public final TextView textView;

    public final PAGView pagView;

    public final AppCompatTextView subText;

    public PagOverlayBinding2(FrameLayout rootView, TextView textView,
            PAGView pagView, AppCompatTextView subText) {
        this.rootView = rootView;
        this.textView = textView;
        this.pagView = pagView;
        this.subText = subText;
    }

}
