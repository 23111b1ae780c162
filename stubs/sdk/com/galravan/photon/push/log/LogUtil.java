// Stand-in for the Photon push SDK's log switch (com.galravan, not served): keeps the flag; the push stand-in logs nothing.
package com.galravan.photon.push.log;

public class LogUtil {
    public static boolean logOpen;

    public static void setLogOpen(boolean open) {
        logOpen = open;
    }
}
