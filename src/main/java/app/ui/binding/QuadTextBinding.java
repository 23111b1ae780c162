/*
 * Binds a dialog's FrameLayout root to four text views found by id, and exposes them through
 * getters named for their roles: title, info, confirm and cancel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.talvetra.biz.pop.R;

public final class QuadTextBinding {
  @NonNull
  public final AppCompatTextView tvFirst;

  @NonNull
  public final AppCompatTextView tvFourth;

  @NonNull
  public final AppCompatTextView tvSecond;

  @NonNull
  public final AppCompatTextView tvThird;

  @NonNull
  public final FrameLayout root;

  /**
   * All four text views share a type, so a swapped pair here compiles and shows up only at
   * runtime.
   */
  public QuadTextBinding(@NonNull FrameLayout root, @NonNull AppCompatTextView tvFirst,
      @NonNull AppCompatTextView tvSecond, @NonNull AppCompatTextView tvThird,
      @NonNull AppCompatTextView tvFourth) {
    this.root = root;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
    this.tvThird = tvThird;
    this.tvFourth = tvFourth;
  }

  public AppCompatTextView getTvTitle() {
    return tvFirst;
  }

  public AppCompatTextView getTvInfo() {
    return tvSecond;
  }

  public AppCompatTextView getTvConfirm() {
    return tvThird;
  }

  public AppCompatTextView getTvCancel() {
    return tvFourth;
  }

  /** The view passed in must be the layout's root (dialog_normal_pop). */
  public static QuadTextBinding bind(View view) {
    // tvFirst to tvFourth take tv_pop_title, tv_pop_info, tv_pop_confirm and tv_pop_cancel in
    // turn; the lookups are unchecked.
    return new QuadTextBinding((FrameLayout) view, view.findViewById(R.id.tv_pop_title),
        view.findViewById(R.id.tv_pop_info), view.findViewById(R.id.tv_pop_confirm),
        view.findViewById(R.id.tv_pop_cancel));
  }

}
