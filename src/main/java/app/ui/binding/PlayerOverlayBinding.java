package app.ui.binding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

public final class PlayerOverlayBinding {
  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final FrameLayout flCenter;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final AppCompatImageView ivFullscreen;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final AppCompatImageView ivPlayBtn;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final ImageView ivWatermark;

  @NonNull
  public final FrameLayout root;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextView tvCaption;

  @NonNull
  public final View viewMask;

  /**
   * Arguments run top, center, bottom, then thumb, play button, loading, fullscreen, surface,
   * watermark, caption, mask. Several share types: three FrameLayouts, three ImageViews and two
   * AppCompatImageViews. A swap within a type compiles but binds the wrong view.
   */
  public PlayerOverlayBinding(@NonNull FrameLayout root, @NonNull FrameLayout flTop,
      @NonNull FrameLayout flCenter, @NonNull FrameLayout flBottom, @NonNull ImageView ivThumb,
      @NonNull AppCompatImageView ivPlayBtn, @NonNull ImageView ivLoading,
      @NonNull AppCompatImageView ivFullscreen, @NonNull SurfaceView surfaceView,
      @NonNull ImageView ivWatermark, @NonNull TextView tvCaption, @NonNull View viewMask) {
    this.root = root;
    this.flTop = flTop;
    this.flCenter = flCenter;
    this.flBottom = flBottom;
    this.ivThumb = ivThumb;
    this.ivPlayBtn = ivPlayBtn;
    this.ivLoading = ivLoading;
    this.ivFullscreen = ivFullscreen;
    this.surfaceView = surfaceView;
    this.ivWatermark = ivWatermark;
    this.tvCaption = tvCaption;
    this.viewMask = viewMask;
  }

}
