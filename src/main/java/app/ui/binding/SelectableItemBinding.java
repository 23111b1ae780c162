/*
 * Inflates selectable_item and keeps its LinearLayout root with a checkbox, three FrameLayouts, a
 * back image and a RelativeLayout body, each found by id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.talvetra.biz.pop.R;

public final class SelectableItemBinding {
  /**
   * Filled from album_ixro_van; the only CheckBox in this binding.
   */
  @NonNull
  public final CheckBox albumIxroVan;

  @NonNull
  public final FrameLayout flShareAllow;

  @NonNull
  public final FrameLayout flNotEnableTo;

  @NonNull
  public final FrameLayout flBlackList;

  @NonNull
  public final AppCompatImageView ivPageBack;

  @NonNull
  public final RelativeLayout rlBody;

  @NonNull
  public final LinearLayout root;

  /**
   * flShareAllow, flNotEnableTo and flBlackList are all FrameLayouts and must be passed in that order. A swap
   * compiles but binds the wrong view.
   */
  public SelectableItemBinding(@NonNull LinearLayout root, @NonNull CheckBox albumIxroVan,
      @NonNull FrameLayout flShareAllow, @NonNull FrameLayout flNotEnableTo, @NonNull FrameLayout flBlackList,
      @NonNull AppCompatImageView ivPageBack, @NonNull RelativeLayout rlBody) {
    this.root = root;
    this.albumIxroVan = albumIxroVan;
    this.flShareAllow = flShareAllow;
    this.flNotEnableTo = flNotEnableTo;
    this.flBlackList = flBlackList;
    this.ivPageBack = ivPageBack;
    this.rlBody = rlBody;
  }

  /** Inflates selectable_item. */
  public static SelectableItemBinding inflate(LayoutInflater inflater) {
    // The root is inflated without a parent and cast to LinearLayout, which throws
    // ClassCastException for any other root type; the caller attaches it.
    LinearLayout root = (LinearLayout) inflater.inflate(R.layout.selectable_item, null, false);
    // Arguments go in constructor order, and ids match field names, so fl_share_allow fills
    // flShareAllow; no lookup is checked, so an absent id leaves its field null.
    return new SelectableItemBinding(root, root.findViewById(R.id.album_ixro_van), root.findViewById(R.id.fl_share_allow), root.findViewById(R.id.fl_not_enable_to), root.findViewById(R.id.fl_black_list), root.findViewById(R.id.iv_page_back), root.findViewById(R.id.rl_body));
  }
}
