package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

public final class EmptyListBinding {
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final FrameLayout root;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Argument order matches field order here. All types differ, so a misordered call will not
   * compile.
   */
  public EmptyListBinding(@NonNull FrameLayout root, @NonNull AppCompatImageView ivBack,
      @NonNull LinearLayout llEmpty, @NonNull RecyclerView rvList) {
    this.root = root;
    this.ivBack = ivBack;
    this.llEmpty = llEmpty;
    this.rvList = rvList;
  }

}
