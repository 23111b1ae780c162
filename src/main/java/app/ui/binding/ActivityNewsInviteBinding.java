/*
 * Inflates activity_news_invite without a parent and finds its views by id once. These are the top
 * frame, the close button, the share picture and eight share text views, all exposed as final
 * fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvetra.biz.pop.R;

/** View references for activity_news_invite. */
public final class ActivityNewsInviteBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final FrameLayout flAlignTop;

  @NonNull
  public final ImageView ivPageClose;

  @NonNull
  public final ImageView ivSharePic;

  @NonNull
  public final TextView tvShareQq;

  @NonNull
  public final TextView tvShareQqGroup;

  @NonNull
  public final TextView tvShareQqZoom;

  @NonNull
  public final TextView tvShareWeixin;

  @NonNull
  public final TextView tvShareWeixinGroup;

  @NonNull
  public final TextView tvShareWeixinZoom;

  @NonNull
  public final TextView tvShareCopy;

  @NonNull
  public final TextView tvShareMore;

  /**
   * Each lookup searches the whole subtree under root, and an id missing from the layout leaves
   * its field null.
   */
  private ActivityNewsInviteBinding(@NonNull LinearLayout root) {
    this.root = root;
    this.flAlignTop = root.findViewById(R.id.fl_align_top);
    this.ivPageClose = root.findViewById(R.id.iv_page_close);
    this.ivSharePic = root.findViewById(R.id.iv_share_pic);
    this.tvShareQq = root.findViewById(R.id.tv_share_qq);
    this.tvShareQqGroup = root.findViewById(R.id.tv_share_qq_group);
    this.tvShareQqZoom = root.findViewById(R.id.tv_share_qq_zoom);
    this.tvShareWeixin = root.findViewById(R.id.tv_share_weixin);
    this.tvShareWeixinGroup = root.findViewById(R.id.tv_share_weixin_group);
    this.tvShareWeixinZoom = root.findViewById(R.id.tv_share_weixin_zoom);
    this.tvShareCopy = root.findViewById(R.id.tv_share_copy);
    this.tvShareMore = root.findViewById(R.id.tv_share_more);
  }

  /** Inflates activity_news_invite. */
  @NonNull
  public static ActivityNewsInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_ attributes from the XML are not applied and the
    // view is not attached, so the caller must add it or set it as content. The layout's root must
    // be a LinearLayout, or the cast throws.
    return new ActivityNewsInviteBinding((LinearLayout) inflater.inflate(R.layout.activity_news_invite, null, false));
  }
}
