/*
 * Holds a RelativeLayout root with a background image, a CircleImageView, three text views, an
 * inner RelativeLayout and a ViewPager, all passed in by the caller.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.dd.base.weight.CircleImageView;

public final class ProfileHeaderBinding {
  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final RelativeLayout rlInfo;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ViewPager viewPager;

  /**
   * tvName, tvAge and tvDistance are all TextViews and come in that order, so a swap compiles but
   * binds the wrong view; rlInfo follows them rather than root.
   */
  public ProfileHeaderBinding(@NonNull RelativeLayout root, @NonNull ImageView ivBackground,
      @NonNull CircleImageView civAvatar, @NonNull TextView tvName, @NonNull TextView tvAge,
      @NonNull TextView tvDistance, @NonNull RelativeLayout rlInfo, @NonNull ViewPager viewPager) {
    this.root = root;
    this.ivBackground = ivBackground;
    this.civAvatar = civAvatar;
    this.tvName = tvName;
    this.tvAge = tvAge;
    this.tvDistance = tvDistance;
    this.rlInfo = rlInfo;
    this.viewPager = viewPager;
  }

}
