/*
 * Binds a RelativeLayout root with one ImageView and one VideoView, each looked up once and stored
 * without checks.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.talvetra.biz.pop.R;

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

    /** Binds view_float_app_widget_guid once it is inflated into v. */
    public static VideoPreviewBinding bind(View v) {
        // iv_close_float_video fills imageView and vv_float_video fills videoView. An absent id
        // leaves its field null, and a root that is not a RelativeLayout throws
        // ClassCastException.
        return new VideoPreviewBinding((RelativeLayout) v, v.findViewById(R.id.iv_close_float_video),
                v.findViewById(R.id.vv_float_video));
    }
}
