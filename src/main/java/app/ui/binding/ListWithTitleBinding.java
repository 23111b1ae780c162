/*
 * Inflates list_with_title and keeps its FrameLayout root with a back image, a top LinearLayout, a
 * RecyclerView and a confirm text view, each found by id.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetra.biz.pop.R;

public final class ListWithTitleBinding {
  @NonNull
  public final AppCompatImageView ivPageBack;

  @NonNull
  public final LinearLayout llAlignTop;

  @NonNull
  public final FrameLayout root;

  @NonNull
  public final RecyclerView rvFriends;

  @NonNull
  public final AppCompatTextView tvConfirm;

  /**
   * tvConfirm is passed last though declared before rvFriends. All types differ, so the compiler
   * rejects a misordered call.
   */
  public ListWithTitleBinding(@NonNull FrameLayout root, @NonNull AppCompatImageView ivPageBack,
      @NonNull LinearLayout llAlignTop, @NonNull RecyclerView rvFriends,
      @NonNull AppCompatTextView tvConfirm) {
    this.root = root;
    this.ivPageBack = ivPageBack;
    this.llAlignTop = llAlignTop;
    this.rvFriends = rvFriends;
    this.tvConfirm = tvConfirm;
  }

  /** Inflates list_with_title. */
  @NonNull
  public static ListWithTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the root's layout_ attributes apply only once a caller
    // attaches it; the cast throws ClassCastException if the root is not a FrameLayout.
    FrameLayout root = (FrameLayout) inflater.inflate(R.layout.list_with_title, null, false);
    // Each lookup result is passed straight in, so an id absent from the layout leaves that field
    // null.
    return new ListWithTitleBinding(root, root.findViewById(R.id.iv_page_back), root.findViewById(R.id.ll_align_top), root.findViewById(R.id.rv_friends), root.findViewById(R.id.tv_confirm));
  }
}
