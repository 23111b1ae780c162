/*
 * Inflates list_page and keeps its LinearLayout root, a back image and a RecyclerView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetra.biz.pop.R;

public final class ListPageBinding {
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final LinearLayout root;

  public ListPageBinding(@NonNull LinearLayout root, @NonNull AppCompatImageView ivBack,
      @NonNull RecyclerView rvList) {
    this.root = root;
    this.ivBack = ivBack;
    this.rvList = rvList;
  }

  /** Inflates list_page (the black list page). */
  @NonNull
  public static ListPageBinding inflate(@NonNull LayoutInflater inflater) {
    LinearLayout root = (LinearLayout) inflater.inflate(R.layout.list_page, null, false);
    // Field names differ from the ids: ivBack comes from iv_page_back and rvList from
    // rv_black_list. Lookups are unchecked, so an absent id leaves a null field.
    return new ListPageBinding(root, root.findViewById(R.id.iv_page_back), root.findViewById(R.id.rv_black_list));
  }
}
