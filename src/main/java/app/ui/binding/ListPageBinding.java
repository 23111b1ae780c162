package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

public final class ListPageBinding {
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final LinearLayout root;

  /**
   * A back icon comes first, then the list. The types differ, so the compiler rejects a swap.
   */
  public ListPageBinding(@NonNull LinearLayout root, @NonNull AppCompatImageView ivBack,
      @NonNull RecyclerView rvList) {
    this.root = root;
    this.ivBack = ivBack;
    this.rvList = rvList;
  }

}
