/*
 * Inflates icon_text_row and keeps its RelativeLayout root with two inner RelativeLayouts, an icon
 * and a text view, each found by id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvetra.biz.pop.R;

public final class IconTextRowBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout rlLeft;

  @NonNull
  public final RelativeLayout rlRight;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvText;

  /**
   * rlLeft and rlRight share a type, so swapping them compiles but binds the wrong view; the order
   * is rlLeft, ivIcon, tvText, rlRight.
   */
  public IconTextRowBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout rlLeft,
      @NonNull ImageView ivIcon, @NonNull TextView tvText, @NonNull RelativeLayout rlRight) {
    this.root = root;
    this.rlLeft = rlLeft;
    this.ivIcon = ivIcon;
    this.tvText = tvText;
    this.rlRight = rlRight;
  }

  /** Inflates icon_text_row; every view in it is required. */
  @NonNull
  public static IconTextRowBinding inflate(@NonNull LayoutInflater inflater) {
    RelativeLayout root = (RelativeLayout) inflater.inflate(R.layout.icon_text_row, null, false);
    // Lookups are not checked, so an id absent from the layout leaves a null field.
    return new IconTextRowBinding(root, root.findViewById(R.id.rl_left), root.findViewById(R.id.iv_icon),
        root.findViewById(R.id.tv_text), root.findViewById(R.id.rl_right));
  }
}
