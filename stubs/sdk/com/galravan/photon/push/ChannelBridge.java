// Stand-in for the Photon push SDK's bridge state (com.galravan, not served): the app id PhotonPushManager.init was given
// and the channel source the push tasks read. No push service hands out a token or device id here, so both are null.
package com.galravan.photon.push;

public final class ChannelBridge {
    public static Object channelSource = new ChannelProvider();
    static String appId;
    static volatile boolean watching;

    public static String getAppId() {
        return appId;
    }

    public static String getToken() {
        return null;
    }

    public static String getDeviceId() {
        return null;
    }

    public static void setWatching(boolean watching) {
        ChannelBridge.watching = watching;
    }
}
