package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetra.biz.pop.profile.weight.ImageFlipperView;

public final class ProfileDetailBinding {
  @NonNull
  public final ImageFlipperView flipper;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final LinearLayout llFirst;

  @NonNull
  public final LinearLayout llFourth;

  @NonNull
  public final LinearLayout llSecond;

  @NonNull
  public final LinearLayout llThird;

  @NonNull
  public final FrameLayout root;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final AppCompatTextView tvFirst;

  @NonNull
  public final AppCompatTextView tvSecond;

  @NonNull
  public final AppCompatTextView tvThird;

  @NonNull
  public final View viewFirst;

  @NonNull
  public final View viewSecond;

  @NonNull
  public final View viewThird;

  /**
   * Argument order follows neither the field list nor the alphabet. viewFirst to viewThird,
   * llFirst to llFourth and tvFirst to tvThird are same-type runs, so swapping within a run
   * compiles but binds the wrong view. rlTop comes second, and rvList sits between the
   * LinearLayouts and the text views.
   */
  public ProfileDetailBinding(@NonNull FrameLayout root, @NonNull RelativeLayout rlTop,
      @NonNull View viewFirst, @NonNull View viewSecond, @NonNull View viewThird,
      @NonNull AppCompatImageView ivAvatar, @NonNull ImageFlipperView flipper,
      @NonNull LinearLayout llFirst, @NonNull LinearLayout llSecond,
      @NonNull LinearLayout llThird, @NonNull LinearLayout llFourth,
      @NonNull RecyclerView rvList, @NonNull AppCompatTextView tvFirst,
      @NonNull AppCompatTextView tvSecond, @NonNull AppCompatTextView tvThird) {
    this.root = root;
    this.rlTop = rlTop;
    this.viewFirst = viewFirst;
    this.viewSecond = viewSecond;
    this.viewThird = viewThird;
    this.ivAvatar = ivAvatar;
    this.flipper = flipper;
    this.llFirst = llFirst;
    this.llSecond = llSecond;
    this.llThird = llThird;
    this.llFourth = llFourth;
    this.rvList = rvList;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
    this.tvThird = tvThird;
  }

}
