/*
 * Finds and caches the device's latitude and longitude in one shared Coordinates object.
 * getCoordinates returns at once. It uses the last known fix from the network or GPS provider, or
 * else posts a one-time update request whose listener fills the same object later and then
 * unregisters itself. Callers may get zeros first and should read the object again later.
 */
package location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * 位置信息帮助类
 *
 *
 */
public class LocationHelper {
    /**
     * Created by getInstance on first use; only the first context passed is kept.
     */
    public static LocationHelper instance;
    /**
     * 经纬度数据对象
     */
    public Coordinates coordinates = new Coordinates();
    public Context context;
    /**
     * True while a listener is registered, so repeated calls add no second one; it is read and
     * written only on the main thread.
     */
    private boolean updatesRequested;

    /**
     * 构造方法
     *
     * @param context 上下文引用
     */
    public LocationHelper(Context context) {
        // Keeps the application context so the long-lived instance does not hold an Activity.
        this.context = context.getApplicationContext();
    }

    /**
     * 获取实例
     * @param context 上下文引用
     * @return LocationHelper对象
     */
    public static LocationHelper getInstance(Context context) {
        if(instance == null)
            instance = new LocationHelper(context);

        return instance;
    }

    /**
     * 获取经纬度信息
     * @return 经纬度数据对象
     */
    @SuppressLint("MissingPermission")
    public Coordinates getCoordinates() {

        //如果有信息，说明已经获取过了
        if (coordinates.latitude != 0 && coordinates.longitude != 0)
            return coordinates;

        //如果没有权限，就退出
        if (! (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            // Both fine and coarse permission are required; otherwise the current, possibly zero,
            // values come back.
            return coordinates;
        }

        //获取系统的位置管理器
        final LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null)
            return coordinates;

        //获取所有位置提供者
        List<String> providers = locationManager.getAllProviders();
        if (providers == null)
            return coordinates;

        //根据优先级来选择合适的位置提供者
        final String provider;
        // Network is preferred over GPS; with neither provider there is no fix.
        if (providers.contains(LocationManager.NETWORK_PROVIDER))
            provider = LocationManager.NETWORK_PROVIDER;
        else if (providers.contains(LocationManager.GPS_PROVIDER))
            provider = LocationManager.GPS_PROVIDER;
        else
            return coordinates;

        Location location = locationManager.getLastKnownLocation(provider);
        if (location != null) {
            // Narrowing to float keeps about seven significant digits, e.g. 116.397128 becomes
            // about 116.39713.
            coordinates.longitude = (float) location.getLongitude();
            coordinates.latitude = (float) location.getLatitude();
        } else {
            // Posted to the main looper because requestLocationUpdates without a Looper argument
            // needs a looper thread; the listener then also runs on the main thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @SuppressLint("MissingPermission")
                @Override
                public void run() {
                    if (updatesRequested)
                        return;
                    updatesRequested = true;
                    // Updates come at most every 1000 ms and after at least 1 m of movement.
                    locationManager.requestLocationUpdates(provider, 1000, 1, new LocationListener() {

                        @Override
                        public void onLocationChanged(Location location) {
                            if (location != null) {
                                coordinates.longitude = (float) location.getLongitude();
                                coordinates.latitude = (float) location.getLatitude();

                                // Stops after the first non-null fix and clears the flag so a
                                // later miss can ask again.
                                locationManager.removeUpdates(this);
                                updatesRequested = false;
                            }
                        }

                        @Override
                        public void onProviderDisabled(String provider) {}
                        @Override
                        public void onProviderEnabled(String provider) {}
                        @Override
                        public void onStatusChanged(String provider, int status, Bundle extras) {}
                    });
                }
            });
        }

        // A cached fix is recognised only when both values are non-zero, so a position with either
        // value exactly 0 is fetched again on each call.
        return coordinates;
    }

    public static class Coordinates{
        public float longitude;
        public float latitude;
    }


}
