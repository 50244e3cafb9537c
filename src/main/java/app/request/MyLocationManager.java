/*
 * Starts location tracking and uploads the first usable fix. The tracker's listener calls
 * uploadLocation, which drops fixes with a zero latitude or longitude, stops tracking, then posts
 * the coordinates, region names and current user id through ApiCalls with an
 * UploadLocationCallback that logs the outcome.
 */
package app.request;

import com.jaltavel.baselibrary.bean.TLDCMapLocationReq;

import app.config2.AppConfig2;
import app.config2.DomesticLog;

import geo.LocationInfo;

import location.LocationTracker;

public class MyLocationManager {

    private final LocationTracker locationHelper = new LocationTracker();

    private void uploadLocation(LocationInfo info) {
        double latitude = info.getLatitude();
        double longitude = info.getLongitude();
        long userId = AppConfig2.INSTANCE.getMUserId();
        String country = info.getCountry();
        String province = info.getProvince();
        String city = info.getCity();
        String district = info.getDistrict();

        // A zero coordinate is taken as no fix; tracking keeps running so a later fix can still be
        // sent.
        if (latitude == 0 || longitude == 0) {
            return;
        }

        locationHelper.stopLocation();
        TLDCMapLocationReq requestBody = new TLDCMapLocationReq(userId,longitude,latitude,country,province,city,district);
        ApiCalls.uploadLocation2(requestBody, new UploadLocationCallback(this));
    }

    public void startLocation() {
        DomesticLog.flow("MyLocationManager_上传地理位置信息 startLocation");
        locationHelper.startLocation();
        locationHelper.setLocationListener(this::uploadLocation);
    }

    public void stopLocation() {
        locationHelper.stopLocation();
    }

}
