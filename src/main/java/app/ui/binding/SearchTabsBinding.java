package app.ui.binding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class SearchTabsBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager viewPager;

  /**
   * ivSearch comes before etSearch, and tabLayout before tvTitle. Every argument has its own type,
   * so a misordered call fails to compile.
   */
  public SearchTabsBinding(@NonNull LinearLayout root, @NonNull ImageView ivSearch,
      @NonNull EditText etSearch, @NonNull FrameLayout flContainer,
      @NonNull TabLayout tabLayout, @NonNull TextView tvTitle, @NonNull ViewPager viewPager) {
    this.root = root;
    this.ivSearch = ivSearch;
    this.etSearch = etSearch;
    this.flContainer = flContainer;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

}
