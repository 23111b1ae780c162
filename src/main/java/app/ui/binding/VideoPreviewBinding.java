package app.ui.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

/**
 * Holds the preview's root, image and video views. The fields are set once and never reassigned.
 */
public final class VideoPreviewBinding {
    public final RelativeLayout rootView;

    public final ImageView imageView;

    public final VideoView videoView;

    public VideoPreviewBinding(RelativeLayout rootView, ImageView imageView,
            VideoView videoView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.videoView = videoView;
    }

}
