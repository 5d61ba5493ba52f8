/*
 * Location helpers built on the platform LocationManager and Geocoder. requestLocation returns the
 * most accurate last known fix across all providers straight away. It also registers the given
 * listener for GPS and network updates, so later fixes arrive only through that listener.
 * getAddressFromLocation turns a fix into its first geocoded address. EMPTY_LISTENER is a listener
 * whose callbacks all do nothing.
 */
package app.prefs;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.dalnetra.cheku.App;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

/**
 * 地理位置工具类
 */
public class LocationUtils {

    /**
     * 判断是否打开gps或wifi定位
     */
    public static final  boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(context.LOCATION_SERVICE);
        boolean gpsProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkProvider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // True when either provider is on; false only when both are off.
        return gpsProvider || networkProvider;
    }

    /**
     * 位置请求监听
     */
    public final static LocationListener EMPTY_LISTENER = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {}

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {}

        @Override
        public void onProviderEnabled(String provider) {}

        @Override
        public void onProviderDisabled(String provider) {}
    };

    /**
     * 请求定位
     */
    public static Location requestLocation(WeakReference<Activity> activityWeakReference, LocationListener locationListener) {
        // The activity is held weakly; if it has been collected, the method returns null without
        // querying or registering anything.
        Activity activity = activityWeakReference.get();
        if (activity == null) {
            return null;
        }
        Location location = null;
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);

        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE); // high accuracy required
        criteria.setAltitudeRequired(false); // no altitude
        criteria.setBearingRequired(false); // no bearing
        criteria.setCostAllowed(true); // allow to cost
        criteria.setPowerRequirement(Criteria.POWER_LOW); // low power

        // 取各定位源中精度最高的最后已知位置
        if (androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            List<String> list = lm.getAllProviders();
            for (String provider : list) {
                Location lastLocation = lm.getLastKnownLocation(provider);
                if (lastLocation != null) {
                    if (location == null) {
                            location = lastLocation;
                    } else {
                        // A lower getAccuracy means a smaller error radius in meters, so a 15 m
                        // fix replaces a 40 m one.
                        if (lastLocation.getAccuracy() < location.getAccuracy()) {
                            location = lastLocation;
                        }

                    }
                }
            }

            // Both providers send updates to the same listener at most every 1000 ms with a 0 m
            // minimum distance. The listener stays registered after this method returns until
            // removeUpdates is called on it.
            lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0.0f, locationListener);
            lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0.0f, locationListener);
        }

        return location;
    }

    /**
     * 根据经纬度获取地址信息
     */
    public static Address getAddressFromLocation(Location location) {
        List<Address> addresses = null;
        if (location != null) {
            try {
                // Any exception from the Geocoder, such as an IOException when the lookup cannot
                // reach its service, is only printed and leads to a null result.
                Geocoder geocoder = new Geocoder(App.getInstance().appContext, Locale.getDefault());
                addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Null comes back for a null location, a failed lookup or an empty result list.
        if (addresses != null && addresses.size() > 0) {
            return addresses.get(0);
        }

        return null;
    }
}
