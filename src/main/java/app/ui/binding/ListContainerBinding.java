/*
 * Holds a FrameLayout root with a back image, a LinearLayout container and a RecyclerView, all
 * passed to the constructor, since the class has no inflate or bind method.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

public final class ListContainerBinding {
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final FrameLayout root;

  @NonNull
  public final RecyclerView rvList;

  public ListContainerBinding(@NonNull FrameLayout root, @NonNull AppCompatImageView ivBack,
      @NonNull LinearLayout llContainer, @NonNull RecyclerView rvList) {
    this.root = root;
    this.ivBack = ivBack;
    this.llContainer = llContainer;
    this.rvList = rvList;
  }

}
