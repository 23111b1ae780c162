package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvetra.biz.pop.R;

/**
 * Holds the edit screen's views. btnClose, ivVoice (the sound toggle) and playBt (the play button
 * over the video) share one type, so swapping them in the constructor call compiles yet puts each
 * button in the wrong field. The VideoView is only
 * referenced, never started here.
 */
public final class VideoEditBinding {
    public final FrameLayout rootView;

    public final ConstraintLayout constraintLayout;

    public final AppCompatImageView btnClose;

    public final AppCompatImageView ivVoice;

    public final AppCompatImageView playBt;

    public final AppCompatTextView titleText;

    public final VideoView videoView;

    public VideoEditBinding(FrameLayout rootView,
            ConstraintLayout constraintLayout, AppCompatImageView btnClose,
            AppCompatImageView ivVoice, AppCompatImageView playBt, AppCompatTextView titleText,
            VideoView videoView) {
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.btnClose = btnClose;
        this.ivVoice = ivVoice;
        this.playBt = playBt;
        this.titleText = titleText;
        this.videoView = videoView;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /** The bar under the status bar (fl_align_top). */
    public ConstraintLayout getFlAlignTop() {
        return constraintLayout;
    }

    /** Binds dialog_feed_guide_video (the guide video page). */
    public static VideoEditBinding bind(View root) {
        return new VideoEditBinding((FrameLayout) root, root.findViewById(R.id.fl_align_top),
                root.findViewById(R.id.iv_video_return), root.findViewById(R.id.iv_voice), root.findViewById(R.id.play_bt),
                root.findViewById(R.id.tv_video_guide_title), root.findViewById(R.id.v_video));
    }
}
