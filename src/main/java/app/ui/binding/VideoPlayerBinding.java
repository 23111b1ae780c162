/*
 * Inflates activity_avatar_recorder and keeps its FrameLayout root with two FrameLayouts, three
 * image views, a SurfaceView and an overlay view. Fields use generic names, and the getters expose
 * them under the screen's names, as the ids in inflate show.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.talvetra.biz.pop.R;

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
   * flVideo and flPreview are both FrameLayouts, and three AppCompatImageViews follow in a row, so
   * swapping within these runs compiles but binds the wrong view.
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

  // The avatar camera screen names: preview surface, camera frame, reveal overlay, back,
  // switch-camera and shutter.
  public SurfaceView getSurfaceMedia() {
    return surfaceView;
  }

  public FrameLayout getFlRecorder() {
    return flVideo;
  }

  public View getVRecordAnim() {
    return viewOverlay;
  }

  /**
   * ivPause holds iv_avatar_back, so this is the back view.
   */
  public AppCompatImageView getIvPageBack() {
    return ivPause;
  }

  /**
   * ivMute holds iv_avatar_switch.
   */
  public AppCompatImageView getIvVideoReturn() {
    return ivMute;
  }

  public FrameLayout getFlTakePhoto() {
    return flPreview;
  }

  public static VideoPlayerBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_avatar_recorder, null, false);
    // ivPlay is filled from iv_avatar_shutter but has no getter. The root cast throws for any type
    // but FrameLayout, and lookups are unchecked, so an absent id leaves its field null.
    return new VideoPlayerBinding((FrameLayout) root, root.findViewById(R.id.fl_avatar_recorder),
        root.findViewById(R.id.fl_avatar_take_photo), root.findViewById(R.id.iv_avatar_shutter),
        root.findViewById(R.id.iv_avatar_back), root.findViewById(R.id.iv_avatar_switch),
        root.findViewById(R.id.surface_avatar), root.findViewById(R.id.v_avatar_record_anim));
  }
}
