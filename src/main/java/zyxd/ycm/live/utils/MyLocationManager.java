/*
 * Reports the device's last known position as a two-element array in the order longitude,
 * latitude, taken from the provider fix with the smallest accuracy radius. It sends no new
 * location request; it only reads fixes the system already holds. Every failure path returns the
 * coordinates from the last successful read, which are 0 until one succeeds. hasPermission treats
 * either location permission as enough.
 */
package zyxd.ycm.live.utils;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.List;

import androidx.core.content.PermissionChecker;

import app.config2.AppContextStore;
import app.config2.DomesticLog;

public class MyLocationManager {
    private static MyLocationManager ourInstance;
    private final String TAG = "MyLocationManager_";
    /**
     * Last successful coordinates, kept across calls and returned whenever a fresh read is not
     * possible.
     */
    private double latitude = 0;
    private double longitude = 0;

    public static MyLocationManager getInstance() {
        if (ourInstance == null) {
            synchronized (MyLocationManager.class) {
                ourInstance = new MyLocationManager();
            }
        }
        return ourInstance;
    }

    private MyLocationManager() {
    }

    // 从所有可用的位置提供器中取精度最高的位置
    private Location getLastKnownLocation(LocationManager locationManager) {
        // Only enabled providers are listed; a smaller getAccuracy radius wins, so fixes of 20 m
        // and 65 m keep the 20 m one.
        List<String> providers = locationManager.getProviders(true);
        Location bestLocation = null;
        for (String provider : providers) {
            Location l = locationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = l;
            }
        }
        return bestLocation;
    }

    @SuppressLint("MissingPermission")
    public double[] get() {
        Application application = AppContextStore.Companion.getApplication();
        if (application == null) {
            DomesticLog.print(TAG + "application == null");
            return new double[]{longitude, latitude};
        }
        // Either fine or coarse permission is enough here, matching hasPermission.
        if (PermissionChecker.checkSelfPermission(application, ACCESS_FINE_LOCATION) != PERMISSION_GRANTED
                && PermissionChecker.checkSelfPermission(application, ACCESS_COARSE_LOCATION) != PERMISSION_GRANTED) {
            DomesticLog.print(TAG + "NO PERMISSION 1");
            return new double[]{longitude, latitude};
        }
        try {
            LocationManager manager = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
            if (manager == null) {
                DomesticLog.print(TAG + "manager == null");
                return new double[]{longitude, latitude};
            }

            // The GPS provider must be enabled even though the chosen fix may come from another
            // provider.
            if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                DomesticLog.print(TAG + "NO PROVIDER");
                return new double[]{longitude, latitude};
            }

            Location location = getLastKnownLocation(manager);
            if (location == null) {
                DomesticLog.print(TAG + "location == null");
                return new double[]{longitude, latitude};
            }

            latitude = location.getLatitude();
            longitude = location.getLongitude();
            DomesticLog.print(TAG + longitude + "_" + latitude);
            return new double[]{longitude, latitude};
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new double[]{longitude, latitude};
    }

    public boolean hasPermission() {
        // 精确与粗略定位权限都没有时才算无权限
        int deniedCount = 0;
        // Checks the context from AppContextStore.getContext, while get() checks the Application.
        if (PermissionChecker.checkSelfPermission(AppContextStore.Companion.getContext(), ACCESS_FINE_LOCATION) != PERMISSION_GRANTED) {
            DomesticLog.flow(TAG + "NO PERMISSION 1");
            deniedCount++;
        }
        if (PermissionChecker.checkSelfPermission(AppContextStore.Companion.getContext(), ACCESS_COARSE_LOCATION) != PERMISSION_GRANTED) {
            DomesticLog.flow(TAG + "NO PERMISSION 2");
            deniedCount++;
        }
        // deniedCount reaches 2 only when both permissions are denied; with one granted it is 1
        // and the result is true.
        return deniedCount != 2;
    }
}
