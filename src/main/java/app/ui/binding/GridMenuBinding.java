/*
 * Inflates grid_menu and keeps its LinearLayout root, six LinearLayouts and one TextView, each
 * looked up by id once at inflate time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvetra.biz.pop.R;

public final class GridMenuBinding {
  @NonNull
  public final LinearLayout llFirst;

  @NonNull
  public final LinearLayout llFourth;

  @NonNull
  public final LinearLayout llSecond;

  @NonNull
  public final LinearLayout llSeventh;

  @NonNull
  public final LinearLayout llSixth;

  @NonNull
  public final LinearLayout llThird;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvFifth;

  /**
   * The six LinearLayouts share a type, so their order matters: first, second, third, fourth, then
   * the TextView, then sixth and seventh; a swap compiles but binds the wrong view.
   */
  public GridMenuBinding(@NonNull LinearLayout root, @NonNull LinearLayout llFirst,
      @NonNull LinearLayout llSecond, @NonNull LinearLayout llThird,
      @NonNull LinearLayout llFourth, @NonNull TextView tvFifth, @NonNull LinearLayout llSixth,
      @NonNull LinearLayout llSeventh) {
    this.root = root;
    this.llFirst = llFirst;
    this.llSecond = llSecond;
    this.llThird = llThird;
    this.llFourth = llFourth;
    this.tvFifth = tvFifth;
    this.llSixth = llSixth;
    this.llSeventh = llSeventh;
  }

  /** Inflates grid_menu; every view in it is required. */
  @NonNull
  public static GridMenuBinding inflate(@NonNull LayoutInflater inflater) {
    LinearLayout root = (LinearLayout) inflater.inflate(R.layout.grid_menu, null, false);
    // findViewById results are passed on without a check, so an id absent from the layout leaves
    // that field null.
    return new GridMenuBinding(root, root.findViewById(R.id.ll_first), root.findViewById(R.id.ll_second),
        root.findViewById(R.id.ll_third), root.findViewById(R.id.ll_fourth), root.findViewById(R.id.tv_fifth),
        root.findViewById(R.id.ll_sixth), root.findViewById(R.id.ll_seventh));
  }
}
