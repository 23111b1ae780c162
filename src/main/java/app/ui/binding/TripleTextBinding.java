/*
 * Holds a FrameLayout root and three text views given by the caller; all three share a type, so
 * passing them out of order compiles but binds the wrong view.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

public final class TripleTextBinding {
  @NonNull
  public final AppCompatTextView tvFirst;

  @NonNull
  public final AppCompatTextView tvSecond;

  @NonNull
  public final AppCompatTextView tvThird;

  @NonNull
  public final FrameLayout root;

  public TripleTextBinding(@NonNull FrameLayout root, @NonNull AppCompatTextView tvFirst,
      @NonNull AppCompatTextView tvSecond, @NonNull AppCompatTextView tvThird) {
    this.root = root;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
    this.tvThird = tvThird;
  }

}
