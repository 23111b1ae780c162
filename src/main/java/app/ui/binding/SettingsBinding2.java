package app.ui.binding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.talvetra.biz.pop.R;

/**
 * Views of the settings home page (activity_setting), looked up once.
 */
public final class SettingsBinding2 {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatTextView tvNickName;

  @NonNull
  public final FrameLayout flSettingsNick;

  @NonNull
  public final FrameLayout flSettingsWidget;

  @NonNull
  public final FrameLayout flSettingsWidgetRefresh;

  @NonNull
  public final FrameLayout flSettingsCommon;

  @NonNull
  public final FrameLayout flSettingsSafe;

  @NonNull
  public final FrameLayout flSettingsUser;

  @NonNull
  public final FrameLayout flSettingsHelp;

  @NonNull
  public final FrameLayout flSettingsAboutUs;

  @NonNull
  public final FrameLayout flSettingsLogout;

  @NonNull
  public final FrameLayout flSettingsDeleteAccount;

  private SettingsBinding2(@NonNull LinearLayout root) {
    this.root = root;
    topBar = root.findViewById(R.id.top_bar);
    ivAvatar = root.findViewById(R.id.iv_avatar);
    tvNickName = root.findViewById(R.id.tv_nick_name);
    flSettingsNick = root.findViewById(R.id.fl_settings_nick);
    flSettingsWidget = root.findViewById(R.id.fl_settings_widget);
    flSettingsWidgetRefresh = root.findViewById(R.id.fl_settings_widget_refresh);
    flSettingsCommon = root.findViewById(R.id.fl_settings_common);
    flSettingsSafe = root.findViewById(R.id.fl_settings_safe);
    flSettingsUser = root.findViewById(R.id.fl_settings_user);
    flSettingsHelp = root.findViewById(R.id.fl_settings_help);
    flSettingsAboutUs = root.findViewById(R.id.fl_settings_about_us);
    flSettingsLogout = root.findViewById(R.id.fl_settings_logout);
    flSettingsDeleteAccount = root.findViewById(R.id.fl_settings_delete_account);
  }

  @NonNull
  public static SettingsBinding2 inflate(@NonNull LayoutInflater inflater) {
    return new SettingsBinding2((LinearLayout) inflater.inflate(R.layout.activity_setting, null, false));
  }
}
