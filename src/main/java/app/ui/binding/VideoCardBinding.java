package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A LinearLayout root with a FrameLayout container, a title and a VideoView. Every reference is
 * fixed at construction.
 */
public final class VideoCardBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final VideoView video;

    public VideoCardBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
            @NonNull AppCompatTextView title, @NonNull VideoView video) {
        this.rootView = rootView;
        this.container = container;
        this.title = title;
        this.video = video;
    }
}
