package app.ui.binding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

public final class VideoPlayerBinding {
  @NonNull
  public final FrameLayout flPreview;

  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final AppCompatImageView ivMute;

  @NonNull
  public final AppCompatImageView ivPause;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final FrameLayout root;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final View viewOverlay;

  /**
   * flVideo is passed before flPreview, then ivPlay, ivPause and ivMute. These share types, so a
   * swap compiles but binds the wrong view.
   */
  public VideoPlayerBinding(@NonNull FrameLayout root, @NonNull FrameLayout flVideo,
      @NonNull FrameLayout flPreview, @NonNull AppCompatImageView ivPlay,
      @NonNull AppCompatImageView ivPause, @NonNull AppCompatImageView ivMute,
      @NonNull SurfaceView surfaceView, @NonNull View viewOverlay) {
    this.root = root;
    this.flVideo = flVideo;
    this.flPreview = flPreview;
    this.ivPlay = ivPlay;
    this.ivPause = ivPause;
    this.ivMute = ivMute;
    this.surfaceView = surfaceView;
    this.viewOverlay = viewOverlay;
  }

}
