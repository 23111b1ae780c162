/*
 * Pairs a FrameLayout root with the DrawableView inside it; the constructor stores both as given
 * and nothing here looks them up.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import com.talvetra.biz.pop.media.news.edit.views.paint.DrawableView;

public final class DrawCanvasBinding {
    public final FrameLayout rootView;

    public final DrawableView drawableView;

    public DrawCanvasBinding(FrameLayout rootView,
            DrawableView drawableView) {
        this.rootView = rootView;
        this.drawableView = drawableView;
    }

}
