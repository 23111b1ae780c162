package app.profile.settings;

import com.talvetra.biz.pop.profile.settings.SettingActivity;

import app.util3.PermissionCallback;

import java.util.List;

/**
 * Routes permission results for the settings screen. Grants go to the banner handling, and denials
 * go to the default handling of PermissionCallback.
 */
public final class SettingPermissionCallback implements PermissionCallback {
    public final SettingActivity activity;

    public SettingPermissionCallback(SettingActivity activity) {
        this.activity = activity;
    }

        @Override
        public final void onGranted(List permissions, boolean ss) {
            BatteryPermissionRequest.hideBanner(this.activity, permissions, ss);
        }

        @Override
        public void onDenied(List<String> permissions, boolean ss) {
            PermissionCallback.super.onDenied(permissions, ss);
        }

}
