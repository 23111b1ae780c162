/*
 * Inflates the empty_list layout and keeps its FrameLayout root with a back image, a top
 * LinearLayout and a RecyclerView, each found by id.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetra.biz.pop.R;

public final class EmptyListBinding {
  @NonNull
  public final AppCompatImageView ivPageBack;

  @NonNull
  public final LinearLayout llAlignTop;

  @NonNull
  public final FrameLayout root;

  @NonNull
  public final RecyclerView rvFriends;

  public EmptyListBinding(@NonNull FrameLayout root, @NonNull AppCompatImageView ivPageBack,
      @NonNull LinearLayout llAlignTop, @NonNull RecyclerView rvFriends) {
    this.root = root;
    this.ivPageBack = ivPageBack;
    this.llAlignTop = llAlignTop;
    this.rvFriends = rvFriends;
  }

  /** Inflates empty_list. */
  @NonNull
  public static EmptyListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, inflate returns the layout's own root, which the caller must attach;
    // the cast throws ClassCastException if that root isn't a FrameLayout.
    FrameLayout root = (FrameLayout) inflater.inflate(R.layout.empty_list, null, false);
    return new EmptyListBinding(root, root.findViewById(R.id.iv_page_back), root.findViewById(R.id.ll_align_top), root.findViewById(R.id.rv_friends));
  }
}
