/*
 * Groups the views of a FrameLayout-rooted layout: a LinearLayout container, a top and a bottom
 * frame, an icon, a RecyclerView, a title and a subtitle. Only the constructor fills it, so the
 * caller looks up every view and must keep the constructor's order. topFrame and bottomFrame share
 * a type, so swapping them still compiles.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

public final class ListHeaderBinding {
    public final AppCompatImageView iconImage;

    public final LinearLayout container;

    public final FrameLayout root;

    public final FrameLayout bottomFrame;

    public final RecyclerView recyclerView;

    public final FrameLayout topFrame;

    public final AppCompatTextView titleText;

    public final TextView subtitleText;

    public ListHeaderBinding(FrameLayout root, LinearLayout container, FrameLayout topFrame, FrameLayout bottomFrame, AppCompatImageView iconImage, RecyclerView recyclerView, AppCompatTextView titleText, TextView subtitleText) {
        this.root = root;
        this.container = container;
        this.topFrame = topFrame;
        this.bottomFrame = bottomFrame;
        this.iconImage = iconImage;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
