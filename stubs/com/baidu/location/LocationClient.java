// Stand-in for the Baidu location SDK's LocationClient (the device's positioning, which cannot run
// here). After start() it reports, on the main looper, a fix at the position set by the system
// properties location.latitude / location.longitude (default 39.9042, 116.4074, Beijing), with
// the address from the GeoCoder replacement's reverse look-up when the option asks for one; with a
// scan span of 1000 ms or more (and not a one-shot option) it repeats until stop().
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private static final double DEFAULT_LATITUDE = 39.9042;
    private static final double DEFAULT_LONGITUDE = 116.4074;
    /** Accuracy reported with every fix, in metres. */
    private static final float RADIUS = 10f;

    private static volatile boolean privacyAgreed;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private final Runnable fix = this::report;
    private LocationClientOption option;
    /** Counts start() calls; 0 or a stale value means a pending fix is dropped. */
    private volatile int run;
    private volatile boolean started;

    public LocationClient(Context context) {
        this(context, new LocationClientOption());
    }

    public LocationClient(Context context, LocationClientOption option) {
        this.context = context;
        this.option = option;
    }

    public static void setAgreePrivacy(boolean agree) {
        privacyAgreed = agree;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void start() {
        if (started) return;
        started = true;
        run++;
        handler.post(fix);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(fix);
    }

    private void report() {
        if (!started) return;
        final int thisRun = run;
        final LatLng point = new LatLng(
                setting("location.latitude", DEFAULT_LATITUDE),
                setting("location.longitude", DEFAULT_LONGITUDE));
        if (option == null || !option.needsAddress()) {
            deliver(thisRun, point, null);
            return;
        }
        final GeoCoder coder = GeoCoder.newInstance();
        coder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                coder.destroy();
                boolean found = result != null && result.error == SearchResult.ERRORNO.NO_ERROR;
                deliver(thisRun, point, found ? result.getAddress() : null);
            }
        });
        coder.reverseGeoCode(new ReverseGeoCodeOption().location(point));
    }

    private void deliver(int fromRun, LatLng point, String address) {
        if (!started || fromRun != run) return;
        BDLocation location = new BDLocation(point.latitude, point.longitude, RADIUS, address);
        for (BDAbstractLocationListener listener : listeners) {
            listener.onReceiveLocation(location);
        }
        int span = option == null ? 0 : option.getScanSpan();
        if (started && fromRun == run && span >= 1000 && !option.isOnceLocation()) {
            handler.postDelayed(fix, span);
        }
    }

    private static double setting(String name, double fallback) {
        String value = System.getProperty(name);
        if (value == null || value.trim().isEmpty()) return fallback;
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("System property " + name + " is not a number: " + value, e);
        }
    }
}
