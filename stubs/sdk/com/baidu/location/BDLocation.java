// Stand-in for the Baidu location SDK (native, not served): a location fix with the (obfuscated) members the app's
// location code reads and writes: c latitude, d_4 longitude, m direction, v building id, w building name, x floor,
// z indoor state, y indoor flag, B network location type; p(int) sets the location type, s(float) the radius,
// v(String) the time.
package com.baidu.location;

public class BDLocation {
    public double c;
    public double d_4;
    public float m;
    public String v;
    public String w;
    public String x;
    public boolean y;
    public int z;
    public String B;
    public int locType;
    public float radius;
    public String time;

    public BDLocation() {
    }

    public BDLocation(BDLocation other) {
        c = other.c;
        d_4 = other.d_4;
        m = other.m;
        v = other.v;
        w = other.w;
        x = other.x;
        y = other.y;
        z = other.z;
        B = other.B;
        locType = other.locType;
        radius = other.radius;
        time = other.time;
    }

    public void p(int locType) {
        this.locType = locType;
    }

    public void s(float radius) {
        this.radius = radius;
    }

    public void v(String time) {
        this.time = time;
    }
}
