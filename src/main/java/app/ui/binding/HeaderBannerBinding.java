/*
 * Inflates header_banner and keeps its LinearLayout root, two FrameLayouts, a back image and the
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

public final class HeaderBannerBinding {
  @NonNull
  public final FrameLayout flSettingsAlert;

  @NonNull
  public final FrameLayout flSettingsPrivate;

  @NonNull
  public final ImageView settingBack;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final LinearLayout root;

  /**
   * flSettingsAlert precedes flSettingsPrivate. Both are FrameLayouts, so a swap compiles but binds the wrong view.
   */
  public HeaderBannerBinding(@NonNull LinearLayout root, @NonNull FrameLayout flSettingsAlert,
      @NonNull FrameLayout flSettingsPrivate, @NonNull ImageView settingBack, @NonNull RelativeLayout topBar) {
    this.root = root;
    this.flSettingsAlert = flSettingsAlert;
    this.flSettingsPrivate = flSettingsPrivate;
    this.settingBack = settingBack;
    this.topBar = topBar;
  }

  /** Inflates header_banner. */
  public static HeaderBannerBinding inflate(LayoutInflater inflater) {
    // The root is inflated without a parent, so its layout_ attributes wait until a caller adds it
    // to one; the cast throws ClassCastException unless the root is a LinearLayout.
    LinearLayout root = (LinearLayout) inflater.inflate(R.layout.header_banner, null, false);
    // Lookups are not null-checked; an id absent from the layout leaves that field null.
    return new HeaderBannerBinding(root, root.findViewById(R.id.fl_settings_alert), root.findViewById(R.id.fl_settings_private), root.findViewById(R.id.setting_back), root.findViewById(R.id.top_bar));
  }
}
