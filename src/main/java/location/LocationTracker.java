/*
 * startLocation registers this object with every enabled provider of the platform LocationManager,
 * so fixes reach onLocationChanged on the main looper. Each fix is turned into a LocationInfo on a
 * TaskExecutor pool thread and then posted back to the main thread for the listener. stopLocation
 * only has an effect after startLocation, because startLocation is where the manager it
 * unregisters from is stored.
 */
package location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import java.util.List;

import app.config2.AppContextStore;
import app.config2.DomesticLog;
import geo.LocationInfo;
import me.TaskExecutor;

/**
 * Follows the device position through the platform LocationManager and hands each fix, with the
 * address parts the Geocoder finds for it, to the listener set at that moment.
 */
public class LocationTracker implements android.location.LocationListener {

    public interface Listener {
        void onLocation(LocationInfo info);
    }

    private Listener listener;
    private LocationManager manager;

    public void setLocationListener(Listener listener) {
        this.listener = listener;
    }

    @SuppressLint("MissingPermission")
    public void startLocation() {
        Context context = AppContextStore.Companion.getContext();
        manager = context == null ? null : (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Without a context or a location service nothing is registered, and stopLocation then has
        // nothing to remove.
        if (manager == null) return;
        try {
            for (String provider : manager.getProviders(true)) {
                // Each provider reports at intervals of at least 5000 ms with no minimum distance,
                // and delivers on the main looper.
                manager.requestLocationUpdates(provider, 5000L, 0f, this, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            // A missing permission ends the loop, so providers registered before it keep reporting
            // and the later ones are skipped.
            DomesticLog.info("LocationTracker 无定位权限：" + e.getMessage());
        }
    }

    public void stopLocation() {
        if (manager != null) manager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        // The address lookup blocks, so it runs off the main thread; the listener hears on the main thread.
        TaskExecutor.INSTANCE.execute(() -> {
            LocationInfo info = new LocationInfo();
            info.setLatitude(location.getLatitude());
            info.setLongitude(location.getLongitude());
            try {
                List<Address> found = new Geocoder(AppContextStore.Companion.getContext())
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                // Only the first address is read, and any part the Geocoder leaves null is not
                // set.
                if (found != null && !found.isEmpty()) {
                    Address a = found.get(0);
                    if (a.getCountryName() != null) info.setCountry(a.getCountryName());
                    if (a.getAdminArea() != null) info.setProvince(a.getAdminArea());
                    if (a.getLocality() != null) info.setCity(a.getLocality());
                    if (a.getSubLocality() != null) info.setDistrict(a.getSubLocality());
                }
            } catch (Exception e) {
                // A failed lookup still delivers the fix, with its coordinates only.
                DomesticLog.info("LocationTracker 地址解析失败：" + e.getMessage());
            }
            TaskExecutor.INSTANCE.runOnMain(() -> {
                if (listener != null) listener.onLocation(info);
            });
        });
    }
}
