/*
 * Holds a FrameLayout root with a checkbox, an edit text, two image views, two LinearLayouts and
 * two text views, all supplied by the caller, since the class does no lookup.
 */
package app.ui.binding;

import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

public final class SearchInputBinding {
  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final AppCompatEditText etInput;

  @NonNull
  public final AppCompatImageView ivClear;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final AppCompatTextView tvAction;

  @NonNull
  public final AppCompatTextView tvHint;

  @NonNull
  public final FrameLayout root;

  /**
   * Three same-type pairs sit side by side in the argument list: ivClear and ivSearch, llLeft and
   * llRight, tvAction and tvHint; swapping within a pair compiles but binds the wrong view.
   */
  public SearchInputBinding(@NonNull FrameLayout root, @NonNull CheckBox cbAgree,
      @NonNull AppCompatEditText etInput, @NonNull AppCompatImageView ivClear,
      @NonNull AppCompatImageView ivSearch, @NonNull LinearLayout llLeft,
      @NonNull LinearLayout llRight, @NonNull AppCompatTextView tvAction,
      @NonNull AppCompatTextView tvHint) {
    this.root = root;
    this.cbAgree = cbAgree;
    this.etInput = etInput;
    this.ivClear = ivClear;
    this.ivSearch = ivSearch;
    this.llLeft = llLeft;
    this.llRight = llRight;
    this.tvAction = tvAction;
    this.tvHint = tvHint;
  }

}
