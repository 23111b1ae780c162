/*
 * Inflates activity_login and holds its FrameLayout root and the fl_fragment_container frame
 * inside it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.talvetra.biz.pop.R;

public final class FrameContainerBinding {
    public final FrameLayout overlay;

    public final FrameLayout root;

    public FrameContainerBinding(FrameLayout root, FrameLayout overlay) {
        this.root = root;
        this.overlay = overlay;
    }

    /**
     * The login screen: overlay is the frame its steps are shown in.
     */
    public static FrameContainerBinding inflate(LayoutInflater inflater) {
        // Either cast throws ClassCastException if its view is of another type. A missing
        // container id yields a null overlay, because null passes through a cast.
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.activity_login, null, false);
        return new FrameContainerBinding(root, (FrameLayout) root.findViewById(R.id.fl_fragment_container));
    }
}
