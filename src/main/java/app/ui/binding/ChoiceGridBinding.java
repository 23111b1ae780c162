/*
 * Holds references to a checkbox, four image views, three text views and an optional FrameLayout
 * inside a FrameLayout root, all set once by the constructor. It has no inflate or bind method, so
 * callers find the views and pass them in.
 */
package app.ui.binding;

import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

public final class ChoiceGridBinding {
  @NonNull
  public final CheckBox cbChoose;

  @NonNull
  public final AppCompatImageView ivFourth;

  @NonNull
  public final AppCompatImageView ivPrimary;

  @NonNull
  public final AppCompatImageView ivSecondary;

  @NonNull
  public final AppCompatImageView ivThird;

  @NonNull
  public final FrameLayout root;

  @NonNull
  public final AppCompatTextView tvFirst;

  @NonNull
  public final AppCompatTextView tvSecond;

  @NonNull
  public final AppCompatTextView tvThird;

  public final FrameLayout flExtra;

  public ChoiceGridBinding(@NonNull FrameLayout root, @NonNull CheckBox cbChoose,
      @NonNull AppCompatImageView ivPrimary, @NonNull AppCompatImageView ivSecondary,
      @NonNull AppCompatImageView ivThird, @NonNull AppCompatImageView ivFourth,
      FrameLayout flExtra,
      @NonNull AppCompatTextView tvFirst, @NonNull AppCompatTextView tvSecond,
      @NonNull AppCompatTextView tvThird) {
    this.flExtra = flExtra;
    this.root = root;
    this.cbChoose = cbChoose;
    this.ivPrimary = ivPrimary;
    this.ivSecondary = ivSecondary;
    this.ivThird = ivThird;
    this.ivFourth = ivFourth;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
    this.tvThird = tvThird;
  }

}
