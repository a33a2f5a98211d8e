/*
 * One-shot location requests over the Baidu LocationClient. startLocation stores the callback,
 * builds the client once with address, GPS and high-accuracy options, and starts it. The listener
 * treats the first result as final. For a GPS fix or one of the two other accepted types with
 * nonzero coordinates, it saves the details into APPEnvironment and then calls onLocationReceived;
 * any other result calls onLocationFailed. It then always calls stopLocation, which clears the
 * callback and stops the client.
 */
package com.dalretec.doctor.manager.location;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.growingio.android.sdk.agent.VdsAgent;
import com.dalretec.doctor.DocRabApp;
import com.dalretec.doctor.framework.APPEnvironment;
import com.dalretec.doctor.utils.LogUtils;

import java.util.concurrent.locks.ReentrantLock;

public class LocationManager {

    /**
     * Each startLocation overwrites this, so only the latest caller is told the result.
     */
    private LocationCallback callback;

    /**
     * Built once by initClient and reused across requests.
     */
    private LocationClient client = null;

    private static LocationManager instance = null;
    private static final ReentrantLock lock = new ReentrantLock();

    public static LocationManager getInstance() {
        try {
            lock.lock();
            if (instance == null) {
                instance = new LocationManager();
            }
        } finally {
            lock.unlock();
        }
        return instance;
    }

    public void startLocation(LocationCallback callback) {
        this.callback = callback;
        initClient();
        client.start();
    }

    public void stopLocation() {
        this.callback = null;
        if ( client != null ) {
            client.stop();
        }
    }

    /**
     * The listener is registered only when the client is first created, so repeated starts do not
     * add duplicate listeners.
     */
    private void initClient() {
        if ( client == null ) {
            client = new LocationClient(DocRabApp.getInstance());

            client.registerLocationListener( createListener() );

            LocationClientOption option = new LocationClientOption();
            option.setIsNeedAddress(true);
            option.setOpenGps(true);
            // Coordinates are reported in the bd09ll system, and those values go into DRLocation
            // and APPEnvironment unchanged.
            option.setCoorType("bd09ll");
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 可选，默认高精度，设置定位模式，高精度，低功耗，仅设备

            client.setLocOption( option );
        }
    }

    private BDLocationListener createListener() {
        return new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // The result is handed to VdsAgent before it is handled here.
                VdsAgent.onReceiveLocation(this, location);
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                // Only these location types count; any other type is reported as a failure even
                // when it carries coordinates.
                boolean isSuccess = (location.getLocType() == BDLocation.TypeGpsLocation
				        || location.getLocType() == 161
				        || location.getLocType() == 66);
                
                LogUtils.d( "----LocationManager----onReceiveLocation:" + latitude + "," + longitude + ", locationType=" + location.getLocType());
                if ( callback != null ) {
                    // Both coordinates must be nonzero, so a result with either value at exactly 0
                    // is a failure.
                    if ( latitude != 0 && longitude != 0 && isSuccess ) {
                    	
                    	// Only latitude, longitude and city name are filled; city id and level
                    	// keep their defaults.
                    	DRLocation trackLocation = new DRLocation();
                    	trackLocation.setLatitude(latitude);
                    	trackLocation.setLongitude(longitude);
                    	trackLocation.setCityName(location.getCity());

                        // Saving runs before the callback, so the callback already sees
                        // APPEnvironment updated.
                        saveLocationInfo(location);
                        callback.onLocationReceived(trackLocation);
                    }else {
                        callback.onLocationFailed();
                    }
                }

                // Runs after every result, even with no callback set. A startLocation issued from
                // inside the callback has its callback cleared and the client stopped here.
                stopLocation();
            }

            @Override
            public void onConnectHotSpotMessage(String s, int i) {
                LogUtils.d( "----LocationManager----onConnectHotSpotMessage");
            }
        };
    }

    /**
     * Copies the coordinates, province, city, district and address string into APPEnvironment.
     */
    private void saveLocationInfo(BDLocation location) {
        APPEnvironment.setLocationInfo(location.getLatitude(), location.getLongitude(), location.getProvince(), location.getCity(),
                location.getDistrict(), location.getAddrStr());
    }
}
