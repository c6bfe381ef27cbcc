// Stand-in for the Baidu location SDK's BDLocation: one position fix reported by the stand-in
// LocationClient (Java, so Kotlin callers see the getters as properties with platform types).
package com.baidu.location;

public class BDLocation {
    /** Result types: a fix from GPS, the network, the offline database or the cache. */
    public static final int TypeGpsLocation = 61;
    public static final int TypeCacheLocation = 65;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;

    private final double latitude;
    private final double longitude;
    private final float radius;
    private final String addrStr;

    BDLocation(double latitude, double longitude, float radius, String addrStr) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.addrStr = addrStr;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Accuracy in metres. */
    public float getRadius() {
        return radius;
    }

    /** The address, or null when none was asked for or none is known. */
    public String getAddrStr() {
        return addrStr;
    }

    /** The stand-in reports every fix as one from GPS. */
    public int getLocType() {
        return TypeGpsLocation;
    }
}
