/*
 * Inflates fragment_news_share and keeps eleven views: its FrameLayout root, a RelativeLayout top
 * bar, a back image, an ImageFlipperView, three LinearLayouts, a RecyclerView and three text
 * views. The class only stores these references and adds no behaviour of its own.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetra.biz.pop.R;
import com.talvetra.biz.pop.profile.weight.ImageFlipperView;

public final class ProfileDetailBinding {
  @NonNull
  public final ImageFlipperView ivPhotos;

  @NonNull
  public final AppCompatImageView ivPageBack;

  @NonNull
  public final LinearLayout llShareContacts;

  @NonNull
  public final LinearLayout llShareWeixin;

  @NonNull
  public final LinearLayout llShareQq;

  @NonNull
  public final FrameLayout root;

  /**
   * Typed RelativeLayout, unlike the LinearLayout field of the same name in EmptyListBinding and
   * ListWithTitleBinding, so code written against those must not cast it to LinearLayout.
   */
  @NonNull
  public final RelativeLayout llAlignTop;

  @NonNull
  public final RecyclerView rvFriends;

  @NonNull
  public final AppCompatTextView tvSearch;

  @NonNull
  public final AppCompatTextView tvNext;

  @NonNull
  public final AppCompatTextView tvFriends;

  /**
   * Argument order follows neither the field list nor the alphabet. llShareContacts to llShareQq
   * and tvSearch to tvFriends are same-type runs, so swapping within a run compiles but binds the
   * wrong view. llAlignTop comes second, and rvFriends sits between the LinearLayouts and the
   * text views.
   */
  public ProfileDetailBinding(@NonNull FrameLayout root, @NonNull RelativeLayout llAlignTop,
      @NonNull AppCompatImageView ivPageBack, @NonNull ImageFlipperView ivPhotos,
      @NonNull LinearLayout llShareContacts, @NonNull LinearLayout llShareWeixin,
      @NonNull LinearLayout llShareQq, @NonNull RecyclerView rvFriends, @NonNull AppCompatTextView tvSearch,
      @NonNull AppCompatTextView tvNext, @NonNull AppCompatTextView tvFriends) {
    this.root = root;
    this.llAlignTop = llAlignTop;
    this.ivPageBack = ivPageBack;
    this.ivPhotos = ivPhotos;
    this.llShareContacts = llShareContacts;
    this.llShareWeixin = llShareWeixin;
    this.llShareQq = llShareQq;
    this.rvFriends = rvFriends;
    this.tvSearch = tvSearch;
    this.tvNext = tvNext;
    this.tvFriends = tvFriends;
  }

  /** Inflates fragment_news_share (the share wizard's first page). */
  public static ProfileDetailBinding inflate(LayoutInflater inflater) {
    // Inflated with no parent, so the root's layout_ attributes take effect only once a caller
    // attaches it; a root that is not a FrameLayout makes the cast throw.
    FrameLayout root = (FrameLayout) inflater.inflate(R.layout.fragment_news_share, null, false);
    // Arguments follow the constructor's order, not the field order; each id maps to the field of
    // the same name, such as tv_next to tvNext. Unchecked lookups leave a field null when its id
    // is absent.
    return new ProfileDetailBinding(root, root.findViewById(R.id.ll_align_top), root.findViewById(R.id.iv_page_back),
        root.findViewById(R.id.iv_photos), root.findViewById(R.id.ll_share_contacts), root.findViewById(R.id.ll_share_weixin),
        root.findViewById(R.id.ll_share_qq), root.findViewById(R.id.rv_friends), root.findViewById(R.id.tv_search),
        root.findViewById(R.id.tv_next), root.findViewById(R.id.tv_friends));
  }

}
