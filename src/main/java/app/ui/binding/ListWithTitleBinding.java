package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

public final class ListWithTitleBinding {
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final FrameLayout root;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * tvTitle is passed last though declared before rvList. All types differ, so the compiler
   * rejects a misordered call.
   */
  public ListWithTitleBinding(@NonNull FrameLayout root, @NonNull AppCompatImageView ivBack,
      @NonNull LinearLayout llHeader, @NonNull RecyclerView rvList,
      @NonNull AppCompatTextView tvTitle) {
    this.root = root;
    this.ivBack = ivBack;
    this.llHeader = llHeader;
    this.rvList = rvList;
    this.tvTitle = tvTitle;
  }

}
