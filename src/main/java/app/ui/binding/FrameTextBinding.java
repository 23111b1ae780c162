/*
 * Inflates dialog_feed_invite_continue and keeps its FrameLayout root, an overlay frame and a text
 * label. The two getters return the root and the label under the names callers use.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.talvetra.biz.pop.R;

public final class FrameTextBinding {
    public final FrameLayout rootView;

    public final FrameLayout overlayFrame;

    public final AppCompatTextView labelText;

    public FrameTextBinding(FrameLayout rootView,
            FrameLayout overlayFrame, AppCompatTextView labelText) {
        this.rootView = rootView;
        this.overlayFrame = overlayFrame;
        this.labelText = labelText;
    }

    public FrameLayout getFrameLayout() {
        return rootView;
    }

    public AppCompatTextView getTvContinue() {
        return labelText;
    }

    public static FrameTextBinding inflate(LayoutInflater inflater) {
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.dialog_feed_invite_continue, null, false);
        // The overlay_frame and tv_continue lookups are unchecked, so an absent id leaves that
        // field null instead of failing here.
        return new FrameTextBinding(root, root.findViewById(R.id.overlay_frame), root.findViewById(R.id.tv_continue));
    }
}
