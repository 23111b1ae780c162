package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import org.libpag.PAGView;

/**
 * Plain holder for eleven views; nothing is looked up or null-checked here.
 */
public final class ContentPanelBinding {
    public final AppCompatTextView actionText;

    public final FrameLayout container;

    public final PAGView firstAnimation;

    public final AppCompatImageView iconImage;

    public final LinearLayout leftColumn;

    public final LinearLayout rightColumn;

    public final RelativeLayout root;

    public final RecyclerView recyclerView;

    public final PAGView secondAnimation;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView titleText;

    /**
     * Types repeat across arguments: two LinearLayouts, three AppCompatTextViews and two PAGViews.
     * Keep this order, left before right, then title, subtitle, action, then first and second
     * animation.
     */
    public ContentPanelBinding(RelativeLayout root, FrameLayout container, AppCompatImageView iconImage, LinearLayout leftColumn, LinearLayout rightColumn, RecyclerView recyclerView, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView actionText, PAGView firstAnimation, PAGView secondAnimation) {
        this.root = root;
        this.container = container;
        this.iconImage = iconImage;
        this.leftColumn = leftColumn;
        this.rightColumn = rightColumn;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
        this.firstAnimation = firstAnimation;
        this.secondAnimation = secondAnimation;
    }
}
