/*
 * Holds a LinearLayout root and two text views passed in by the caller; tvFirst comes before
 * tvSecond, and both share a type, so a swap still compiles.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

public final class DualTextBinding {
  @NonNull
  public final AppCompatTextView tvFirst;

  @NonNull
  public final AppCompatTextView tvSecond;

  @NonNull
  public final LinearLayout root;

  public DualTextBinding(@NonNull LinearLayout root, @NonNull AppCompatTextView tvFirst,
      @NonNull AppCompatTextView tvSecond) {
    this.root = root;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
  }

}
