// Stand-in for Huawei AGConnect's AGCRoutePolicy (AGConnect is served only from Huawei's own repository):
// the region values that app.util3.resolveServerRegion returns.
package com.huawei.agconnect;

public final class AGCRoutePolicy {
    public static final AGCRoutePolicy UNKNOWN = new AGCRoutePolicy();
    public static final AGCRoutePolicy CHINA = new AGCRoutePolicy();
    public static final AGCRoutePolicy GERMANY = new AGCRoutePolicy();
    public static final AGCRoutePolicy RUSSIA = new AGCRoutePolicy();
    public static final AGCRoutePolicy SINGAPORE = new AGCRoutePolicy();

    private AGCRoutePolicy() {
    }
}
