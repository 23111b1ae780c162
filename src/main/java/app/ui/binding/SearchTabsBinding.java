/*
 * Inflates discover_friend and keeps its LinearLayout root with a search image and input, a result
 * FrameLayout, a tab layout, a title and a ViewPager.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.dd.base.weight.AddFriendTabLayot;
import com.talvetra.biz.pop.R;

public final class SearchTabsBinding {
  @NonNull
  public final EditText etSearch;

  /**
   * Filled from discover_friend_search_result, not from an id named after the field.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AddFriendTabLayot tabLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameter types differ, but EditText is a TextView, so passing etSearch for tvTitle still
   * compiles.
   */
  public SearchTabsBinding(@NonNull LinearLayout root, @NonNull ImageView ivSearch,
      @NonNull EditText etSearch, @NonNull FrameLayout flContainer,
      @NonNull AddFriendTabLayot tabLayout, @NonNull TextView tvTitle, @NonNull ViewPager viewPager) {
    this.root = root;
    this.ivSearch = ivSearch;
    this.etSearch = etSearch;
    this.flContainer = flContainer;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  /** Inflates discover_friend: search box, its result container, then the contacts/applications tabs. */
  @NonNull
  public static SearchTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the root's layout_ attributes wait for the caller to attach
    // it; the cast throws unless the root is a LinearLayout.
    LinearLayout root = (LinearLayout) inflater.inflate(R.layout.discover_friend, null, false);
    return new SearchTabsBinding(root, root.findViewById(R.id.iv_search), root.findViewById(R.id.et_search),
        root.findViewById(R.id.discover_friend_search_result), root.findViewById(R.id.tab_layout),
        root.findViewById(R.id.tv_title), root.findViewById(R.id.view_pager));
  }
}
