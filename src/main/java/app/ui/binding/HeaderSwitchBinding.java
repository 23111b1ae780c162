/*
 * Inflates header_switch and keeps its LinearLayout root, two FrameLayouts, a back image and the
 * top RelativeLayout, each found by id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.talvetra.biz.pop.R;

public final class HeaderSwitchBinding {
  @NonNull
  public final FrameLayout flSettingsGuideVideo;

  @NonNull
  public final FrameLayout flSettingsHelpQq;

  @NonNull
  public final ImageView settingBack;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final LinearLayout root;

  /**
   * flSettingsGuideVideo precedes flSettingsHelpQq; both are FrameLayouts, so swapping them
   * compiles but binds the wrong view.
   */
  public HeaderSwitchBinding(@NonNull LinearLayout root,
      @NonNull FrameLayout flSettingsGuideVideo, @NonNull FrameLayout flSettingsHelpQq,
      @NonNull ImageView settingBack, @NonNull RelativeLayout topBar) {
    this.root = root;
    this.flSettingsGuideVideo = flSettingsGuideVideo;
    this.flSettingsHelpQq = flSettingsHelpQq;
    this.settingBack = settingBack;
    this.topBar = topBar;
  }

  /** Inflates header_switch. */
  public static HeaderSwitchBinding inflate(LayoutInflater inflater) {
    // A root that isn't a LinearLayout makes this cast throw ClassCastException; the root comes
    // back unattached, so the caller adds it to a parent.
    LinearLayout root = (LinearLayout) inflater.inflate(R.layout.header_switch, null, false);
    return new HeaderSwitchBinding(root, root.findViewById(R.id.fl_settings_guide_video), root.findViewById(R.id.fl_settings_help_qq), root.findViewById(R.id.setting_back), root.findViewById(R.id.top_bar));
  }
}
