/*
 * Inflates the settings layout and keeps its LinearLayout root with four checkboxes, five
 * RelativeLayouts, a back image and one label, all found by id. Field names carry positions only;
 * the ids passed in inflate show which view each field holds.
 */
package app.ui.binding;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.view.LayoutInflater;
import androidx.annotation.NonNull;
import com.talvetra.biz.pop.R;

public final class SettingsBinding {
  @NonNull
  public final CheckBox cbFirst;

  @NonNull
  public final CheckBox cbFourth;

  @NonNull
  public final CheckBox cbSecond;

  @NonNull
  public final CheckBox cbThird;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout rlFifth;

  @NonNull
  public final RelativeLayout rlFirst;

  @NonNull
  public final RelativeLayout rlFourth;

  @NonNull
  public final RelativeLayout rlSecond;

  @NonNull
  public final RelativeLayout rlThird;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvLabel;

  /**
   * The order is mixed: cbFirst, tvLabel, cbSecond, cbThird, ivIcon, the five RelativeLayouts,
   * then cbFourth last. Swapping two checkboxes or two RelativeLayouts compiles but binds the
   * wrong view.
   */
  public SettingsBinding(@NonNull LinearLayout root, @NonNull CheckBox cbFirst,
      @NonNull TextView tvLabel, @NonNull CheckBox cbSecond, @NonNull CheckBox cbThird,
      @NonNull ImageView ivIcon, @NonNull RelativeLayout rlFirst,
      @NonNull RelativeLayout rlSecond, @NonNull RelativeLayout rlThird,
      @NonNull RelativeLayout rlFourth, @NonNull RelativeLayout rlFifth,
      @NonNull CheckBox cbFourth) {
    this.root = root;
    this.cbFirst = cbFirst;
    this.tvLabel = tvLabel;
    this.cbSecond = cbSecond;
    this.cbThird = cbThird;
    this.ivIcon = ivIcon;
    this.rlFirst = rlFirst;
    this.rlSecond = rlSecond;
    this.rlThird = rlThird;
    this.rlFourth = rlFourth;
    this.rlFifth = rlFifth;
    this.cbFourth = cbFourth;
  }

  /** Inflates settings (the notification settings page). */
  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    LinearLayout root = (LinearLayout) inflater.inflate(R.layout.settings, null, false);
    // Mapping in order: share_allow to cbFirst, notif_tv to tvLabel, comment_allow to cbSecond,
    // rq_like to cbThird, setting_back to ivIcon, setting_notif through setting_like to rlFirst
    // through rlFifth, and rq_friend_allow to cbFourth.
    return new SettingsBinding(root, root.findViewById(R.id.share_allow), root.findViewById(R.id.notif_tv),
        root.findViewById(R.id.comment_allow), root.findViewById(R.id.rq_like), root.findViewById(R.id.setting_back),
        root.findViewById(R.id.setting_notif), root.findViewById(R.id.setting_share),
        root.findViewById(R.id.setting_comment), root.findViewById(R.id.setting_friend),
        root.findViewById(R.id.setting_like), root.findViewById(R.id.rq_friend_allow));
  }
}
