/*
 * Holds a FrameLayout root with a ZoomImageView and a plain ImageView, both passed in; ivZoom
 * comes before ivPreview in the constructor.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.dd.base.weight.ZoomImageView;

public final class ZoomPreviewBinding {
  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ZoomImageView ivZoom;

  @NonNull
  public final FrameLayout root;

  public ZoomPreviewBinding(@NonNull FrameLayout root, @NonNull ZoomImageView ivZoom,
      @NonNull ImageView ivPreview) {
    this.root = root;
    this.ivZoom = ivZoom;
    this.ivPreview = ivPreview;
  }

}
