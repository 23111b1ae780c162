// Stand-in for the Photon push SDK's receiver base (com.galravan, not served): the app subclasses it and hands it to
// PhotonPushManager.init, which reports registration and alias results through it.
package com.galravan.photon.push;

public abstract class PushMessageReceiver {

    public abstract void onToken(int result, String token, String extra);

    public abstract void onCommand(int commandType, int result, String extra);

    public abstract int getSmallIcon(String pkgName);

    public abstract boolean isMiPushOpen();

    public abstract boolean isHuaweiPushOpen();

    public abstract boolean isVivoPushOpen();

    public abstract boolean isOppoPushOpen();

    public abstract boolean isMeizuPushOpen();
}
