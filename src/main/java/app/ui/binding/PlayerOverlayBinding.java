/*
 * Inflates activity_cyla_tia and keeps its FrameLayout root with eleven child views: three
 * FrameLayouts, a SurfaceView, five image views, a caption and a mask. Fields carry generic names,
 * while the getters return them under the names the screen uses, as the ids in inflate show. Two
 * more views are not stored; their getters search the tree on every call.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.talvetra.biz.pop.R;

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
   * flTop, flCenter and flBottom are all FrameLayouts, and an AppCompatImageView also fits any
   * ImageView slot, so swapping within these runs compiles but binds the wrong view.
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

  // The emoji-photo screen names: preview surface, top bar, camera frame, reveal mask, shutter,
  // back, the emoji being answered and its tip, and the send/retake buttons over the taken photo.
  public SurfaceView getSurfaceMedia() {
    return surfaceView;
  }

  public FrameLayout getFlAlignTop() {
    return flTop;
  }

  public FrameLayout getFlRecorder() {
    return flCenter;
  }

  public View getVRecordAnim() {
    return viewMask;
  }

  public AppCompatImageView getIvTakePhoto() {
    return ivPlayBtn;
  }

  /**
   * Returns ivFullscreen, which inflate fills from iv_cyla_back.
   */
  public AppCompatImageView getIvPageBack() {
    return ivFullscreen;
  }

  public ImageView getIvEmoji() {
    return ivLoading;
  }

  public TextView getTvEmojiTip() {
    return tvCaption;
  }

  /**
   * Searched on each call, not cached; findViewById gives null if the layout has no
   * tv_cyla_confirm, and a view of another type fails the implied cast to TextView.
   */
  public TextView getTvConfirm() {
    return root.findViewById(R.id.tv_cyla_confirm);
  }

  /**
   * Returned as a plain View, so any view type with this id works; null if absent.
   */
  public View getIvCancel() {
    return root.findViewById(R.id.iv_cyla_cancel);
  }

  public static PlayerOverlayBinding inflate(LayoutInflater inflater) {
    // The root is cast to FrameLayout in the call below, so any other root type throws
    // ClassCastException.
    View root = inflater.inflate(R.layout.activity_cyla_tia, null, false);
    return new PlayerOverlayBinding((FrameLayout) root, root.findViewById(R.id.fl_cyla_top),
        root.findViewById(R.id.fl_cyla_recorder), root.findViewById(R.id.fl_cyla_bottom),
        root.findViewById(R.id.iv_cyla_thumb), root.findViewById(R.id.iv_cyla_take_photo),
        root.findViewById(R.id.iv_cyla_emoji), root.findViewById(R.id.iv_cyla_back),
        root.findViewById(R.id.surface_cyla), root.findViewById(R.id.iv_cyla_watermark),
        root.findViewById(R.id.tv_cyla_emoji_tip), root.findViewById(R.id.v_cyla_record_anim));
  }
}
