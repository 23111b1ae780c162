/*
 * Inflates the app-widget guide dialog and exposes its LinearLayout root, video frame, title,
 * VideoView and confirm text.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.talvetra.biz.pop.R;

public final class VideoCardBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final VideoView video;

    @NonNull
    public final AppCompatTextView tvConfirm;

    /**
     * title and tvConfirm share the type AppCompatTextView, so swapping those two arguments
     * compiles without error.
     */
    public VideoCardBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
            @NonNull AppCompatTextView title, @NonNull VideoView video, @NonNull AppCompatTextView tvConfirm) {
        this.rootView = rootView;
        this.container = container;
        this.title = title;
        this.video = video;
        this.tvConfirm = tvConfirm;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Inflates dialog_app_widget_guide. */
    @NonNull
    public static VideoCardBinding inflate(@NonNull LayoutInflater inflater) {
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.dialog_app_widget_guide, null, false);
        // The ids map as fl_widget_guide_video to container, tv_widget_guide_title to title,
        // vv_widget_guide to video and tv_widget_guide_confirm to tvConfirm. The root is inflated
        // without a parent and cast to LinearLayout.
        return new VideoCardBinding(root, root.findViewById(R.id.fl_widget_guide_video), root.findViewById(R.id.tv_widget_guide_title),
                root.findViewById(R.id.vv_widget_guide), root.findViewById(R.id.tv_widget_guide_confirm));
    }
}
