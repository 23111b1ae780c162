/*
 * Holds a FrameLayout root with an overlay frame, an image, a RecyclerView, a text and a PAGView
 * animation. Only the constructor fills it, so the caller supplies each view, already looked up,
 * in the constructor's order.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.libpag.PAGView;

public final class FeedPagBinding {
    public final FrameLayout overlay;

    public final ImageView imageView;

    public final RecyclerView recyclerView;

    public final TextView labelText;

    public final PAGView animationView;

    public final FrameLayout root;

    public FeedPagBinding(FrameLayout root, FrameLayout overlay, ImageView imageView, RecyclerView recyclerView, TextView labelText, PAGView animationView) {
        this.root = root;
        this.overlay = overlay;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.labelText = labelText;
        this.animationView = animationView;
    }
}
