/*
 * Inflates dialog_news_invite and keeps its inner dialog frame, title and eight share text views
 * as fields, each found once by id. inflate can also add the root to a given parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvetra.biz.pop.R;

/** View references for dialog_news_invite. root is the dimmed full-screen frame around flDialog. */
public final class DialogNewsInviteBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final FrameLayout flDialog;

  @NonNull
  public final TextView tvTitle;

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
   * A field whose id is missing from the layout is left null.
   */
  private DialogNewsInviteBinding(@NonNull FrameLayout root) {
    this.root = root;
    this.flDialog = root.findViewById(R.id.fl_dialog);
    this.tvTitle = root.findViewById(R.id.tv_title);
    this.tvShareQq = root.findViewById(R.id.tv_share_qq);
    this.tvShareQqGroup = root.findViewById(R.id.tv_share_qq_group);
    this.tvShareQqZoom = root.findViewById(R.id.tv_share_qq_zoom);
    this.tvShareWeixin = root.findViewById(R.id.tv_share_weixin);
    this.tvShareWeixinGroup = root.findViewById(R.id.tv_share_weixin_group);
    this.tvShareWeixinZoom = root.findViewById(R.id.tv_share_weixin_zoom);
    this.tvShareCopy = root.findViewById(R.id.tv_share_copy);
    this.tvShareMore = root.findViewById(R.id.tv_share_more);
  }

  @NonNull
  public static DialogNewsInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout's own root, and parent, when given,
    // still supplies its layout params.
    FrameLayout root = (FrameLayout) inflater.inflate(R.layout.dialog_news_invite, parent, false);
    // Attaching needs a non-null parent even though the parameter allows null, so pass
    // attachToParent as false when parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return new DialogNewsInviteBinding(root);
  }
}
