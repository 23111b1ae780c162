/*
 * Holds a LinearLayout root with two images, a content FrameLayout and a RelativeLayout bar, all
 * passed in by the caller.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

public final class LogoBarBinding {
  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final RelativeLayout rlBar;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final FrameLayout flContent;

  /**
   * ivArrow precedes ivLogo; both are ImageViews, so a swap compiles but binds the wrong view.
   */
  public LogoBarBinding(@NonNull LinearLayout root, @NonNull ImageView ivArrow,
      @NonNull ImageView ivLogo, @NonNull FrameLayout flContent, @NonNull RelativeLayout rlBar) {
    this.root = root;
    this.ivArrow = ivArrow;
    this.ivLogo = ivLogo;
    this.rlBar = rlBar;
    this.flContent = flContent;
  }

}
