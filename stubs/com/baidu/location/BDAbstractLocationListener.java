// Stand-in for the Baidu location SDK's BDAbstractLocationListener: receives the stand-in
// LocationClient's fixes. Java, so subclasses may declare the parameter nullable or not.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
