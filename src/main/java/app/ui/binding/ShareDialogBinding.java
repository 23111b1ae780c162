/*
 * Inflates activity_add_friend and keeps sixteen views under its LinearLayout root: five images, a
 * CustomRelativeLayout, five RelativeLayouts, a tab layout, two text views, a ViewPager and a
 * ShareView. Only the constructor and inflate exist; the class stores references and adds no
 * behaviour.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.dd.base.weight.AddFriendTabLayot;
import com.dd.base.weight.ShareView;
import com.norvizo.demo.activity.mvi.CustomRelativeLayout;
import com.talvetra.biz.pop.R;

public final class ShareDialogBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivShareQq;

  @NonNull
  public final ImageView ivShareWx;

  @NonNull
  public final CustomRelativeLayout customLayout;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final RelativeLayout rlFooter;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ShareView shareView;

  @NonNull
  public final AddFriendTabLayot tabLayout;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The argument order differs from the field order: rlFooter sits between tvSubtitle and tvTitle,
   * and ivShareQq, ivShareWx and rlTop come after viewPager. ivBack, ivClose and ivCover,
   * rlBottom, rlContent and rlEmpty, and ivShareQq and ivShareWx are same-type runs, so a swap
   * within one compiles but binds the wrong view.
   */
  public ShareDialogBinding(@NonNull LinearLayout root, @NonNull ImageView ivBack,
      @NonNull ImageView ivClose, @NonNull ImageView ivCover,
      @NonNull CustomRelativeLayout customLayout, @NonNull RelativeLayout rlBottom,
      @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rlEmpty,
      @NonNull AddFriendTabLayot tabLayout, @NonNull TextView tvSubtitle,
      @NonNull RelativeLayout rlFooter, @NonNull TextView tvTitle,
      @NonNull ViewPager viewPager, @NonNull ImageView ivShareQq,
      @NonNull ImageView ivShareWx, @NonNull RelativeLayout rlTop,
      @NonNull ShareView shareView) {
    this.root = root;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivCover = ivCover;
    this.ivShareQq = ivShareQq;
    this.ivShareWx = ivShareWx;
    this.customLayout = customLayout;
    this.rlBottom = rlBottom;
    this.rlContent = rlContent;
    this.rlEmpty = rlEmpty;
    this.rlFooter = rlFooter;
    this.rlTop = rlTop;
    this.shareView = shareView;
    this.tabLayout = tabLayout;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent and cast to LinearLayout; any other root type throws
    // ClassCastException, and the caller attaches the root.
    LinearLayout root = (LinearLayout) inflater.inflate(R.layout.activity_add_friend, null, false);
    // Each id is its field name in snake case, like rl_footer for rlFooter, and is passed in
    // constructor order; unchecked lookups leave a field null when its id is absent.
    return new ShareDialogBinding(root, root.findViewById(R.id.iv_back), root.findViewById(R.id.iv_close),
        root.findViewById(R.id.iv_cover), root.findViewById(R.id.custom_layout), root.findViewById(R.id.rl_bottom),
        root.findViewById(R.id.rl_content), root.findViewById(R.id.rl_empty), root.findViewById(R.id.tab_layout),
        root.findViewById(R.id.tv_subtitle), root.findViewById(R.id.rl_footer), root.findViewById(R.id.tv_title),
        root.findViewById(R.id.view_pager), root.findViewById(R.id.iv_share_qq), root.findViewById(R.id.iv_share_wx),
        root.findViewById(R.id.rl_top), root.findViewById(R.id.share_view));
  }
}
