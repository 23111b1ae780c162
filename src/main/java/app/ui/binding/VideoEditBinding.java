package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the edit screen's views. btnClose, btnPlay and btnDelete share one type, so swapping them
 * in the constructor call compiles yet puts each button in the wrong field. The VideoView is only
 * referenced, never started here.
 */
public final class VideoEditBinding {
    public final FrameLayout rootView;

    public final ConstraintLayout constraintLayout;

    public final AppCompatImageView btnClose;

    public final AppCompatImageView btnPlay;

    public final AppCompatImageView btnDelete;

    public final AppCompatTextView titleText;

    public final VideoView videoView;

    public VideoEditBinding(FrameLayout rootView,
            ConstraintLayout constraintLayout, AppCompatImageView btnClose,
            AppCompatImageView btnPlay, AppCompatImageView btnDelete, AppCompatTextView titleText,
            VideoView videoView) {
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.btnClose = btnClose;
        this.btnPlay = btnPlay;
        this.btnDelete = btnDelete;
        this.titleText = titleText;
        this.videoView = videoView;
    }

}
