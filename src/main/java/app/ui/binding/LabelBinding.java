/*
 * Pairs a FrameLayout root with one label text view; the caller finds the view and passes both in.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

public final class LabelBinding {
  @NonNull
  public final AppCompatTextView tvLabel;

  @NonNull
  public final FrameLayout root;

  public LabelBinding(@NonNull FrameLayout root, @NonNull AppCompatTextView tvLabel) {
    this.root = root;
    this.tvLabel = tvLabel;
  }

}
