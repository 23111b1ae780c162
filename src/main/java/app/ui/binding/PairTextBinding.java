/*
 * Binds an existing LinearLayout tree to its title and button text views, looked up by id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.talvetra.biz.pop.R;

public final class PairTextBinding {
  @NonNull
  public final AppCompatTextView tvFirst;

  @NonNull
  public final AppCompatTextView tvBtn;

  @NonNull
  public final LinearLayout root;

  /**
   * tvFirst comes before tvBtn. Both have the same type, so a swap compiles unnoticed.
   */
  public PairTextBinding(@NonNull LinearLayout root, @NonNull AppCompatTextView tvFirst,
      @NonNull AppCompatTextView tvBtn) {
    this.root = root;
    this.tvFirst = tvFirst;
    this.tvBtn = tvBtn;
  }

  public static PairTextBinding bind(View view) {
    // tvFirst is filled from tv_title. Lookups are not checked, so an absent id gives a null
    // field, and a root that is not a LinearLayout throws ClassCastException.
    return new PairTextBinding((LinearLayout) view, view.findViewById(R.id.tv_title), view.findViewById(R.id.tv_btn));
  }
}
