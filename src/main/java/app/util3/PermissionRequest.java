package app.util3;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runtime permission request on the platform API. The request goes through the activity's result
 * registry; notification access and the battery optimization exemption are not runtime
 * permissions, so they open their settings screen and are checked again on return.
 */
public class PermissionRequest {

    private static final String NOTIFICATION_SERVICE = "android.permission.NOTIFICATION_SERVICE";

    private static final AtomicInteger nextKey = new AtomicInteger();

    private final ComponentActivity activity;

    private final List<String> permissions = new ArrayList<>();

    private final Map<String, Boolean> results = new HashMap<>();

    public PermissionRequest(Context context) {
        while (!(context instanceof ComponentActivity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        activity = (ComponentActivity) context;
    }

    public PermissionRequest addPermission(String permission) {
        permissions.add(permission);
        return this;
    }

    public PermissionRequest permission(String... permission) {
        permissions.addAll(Arrays.asList(permission));
        return this;
    }

    public void request(PermissionCallback callback) {
        List<String> runtime = new ArrayList<>();
        List<String> special = new ArrayList<>();
        for (String p : permissions) {
            if (!isSpecial(p)) {
                runtime.add(p);
            } else if (!isGranted(activity, p)) {
                special.add(p);
            }
        }
        launch(new ActivityResultContracts.RequestMultiplePermissions(), runtime.toArray(new String[0]),
                result -> {
                    results.putAll(result);
                    requestSpecial(special, callback);
                });
    }

    public void start(PermissionCallback callback) {
        request(callback);
    }

    public void setCallback(PermissionCallback callback) {
        request(callback);
    }

    public void callback(PermissionCallback callback) {
        request(callback);
    }

    private void requestSpecial(List<String> special, PermissionCallback callback) {
        if (special.isEmpty()) {
            dispatch(callback);
            return;
        }
        // Checked again once the activity is back in front, not from the settings screen's result,
        // which an activity may keep to itself (SettingActivity's onActivityResult does).
        activity.getLifecycle().addObserver(new LifecycleEventObserver() {
            private boolean left;

            @Override
            public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_PAUSE) {
                    left = true;
                } else if (event == Lifecycle.Event.ON_RESUME && left) {
                    owner.getLifecycle().removeObserver(this);
                    requestSpecial(special, callback);
                }
            }
        });
        activity.startActivity(settingsIntent(activity, special.remove(0)));
    }

    private <I, O> void launch(ActivityResultContract<I, O> contract, I input, ActivityResultCallback<O> callback) {
        List<ActivityResultLauncher<I>> launcher = new ArrayList<>(1);
        launcher.add(activity.getActivityResultRegistry().register("PermissionRequest#" + nextKey.getAndIncrement(),
                contract, result -> {
                    launcher.get(0).unregister();
                    callback.onActivityResult(result);
                }));
        launcher.get(0).launch(input);
    }

    private void dispatch(PermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            Boolean result = results.get(p);
            if (result != null ? result : isGranted(activity, p)) {
                granted.add(p);
            } else {
                denied.add(p);
            }
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            boolean never = false;
            for (String p : denied) {
                never |= !ActivityCompat.shouldShowRequestPermissionRationale(activity, p);
            }
            callback.onDenied(denied, never);
        }
    }

    private static boolean isSpecial(String permission) {
        return NOTIFICATION_SERVICE.equals(permission)
                || Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS.equals(permission);
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String p : permissions) {
            boolean granted;
            if (NOTIFICATION_SERVICE.equals(p)) {
                granted = NotificationManagerCompat.from(context).areNotificationsEnabled();
            } else if (Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS.equals(p)) {
                PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                granted = power.isIgnoringBatteryOptimizations(context.getPackageName());
            } else {
                granted = ContextCompat.checkSelfPermission(context, p) == PackageManager.PERMISSION_GRANTED;
            }
            if (!granted) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        return isGranted(context, permissions);
    }

    public static boolean hasPermission(Context context, String permission) {
        return isGranted(context, permission);
    }

    public static boolean checkPermissions(Context context, String... permissions) {
        return isGranted(context, permissions);
    }

    /**
     * Opens the settings screen where the first of permissions is switched on: the notification or
     * battery screen for those two, else the app's details page.
     */
    public static void openSettings(Context context, List<String> permissions) {
        Intent intent = settingsIntent(context, permissions == null || permissions.isEmpty() ? "" : permissions.get(0));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openAppSettings(Context context, List<String> permissions) {
        openSettings(context, permissions);
    }

    public static void openPermissionSettings(Context context, List<String> permissions) {
        openSettings(context, permissions);
    }

    private static Intent settingsIntent(Context context, String permission) {
        Uri pkg = Uri.parse("package:" + context.getPackageName());
        if (NOTIFICATION_SERVICE.equals(permission)) {
            return new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        }
        if (Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS.equals(permission)) {
            return new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, pkg);
        }
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, pkg);
    }
}
