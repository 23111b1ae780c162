// Stand-in for the Photon push SDK (com.galravan, not served): a plain stand-in. No push service runs on this host, so
// registration and alias calls answer "not available" (a non-zero result) through the app's PushMessageReceiver.
package com.galravan.photon.push;

import android.content.Context;
import android.content.Intent;

public class PhotonPushManager {
    public static final int RESULT_NOT_AVAILABLE = -1;
    public static final int COMMAND_SET_ALIAS = 1;
    public static final int COMMAND_UNSET_ALIAS = 2;

    private static final PhotonPushManager instance = new PhotonPushManager();

    private PushMessageReceiver receiver;

    public static PhotonPushManager getInstance() {
        return instance;
    }

    public void init(Context context, String appId, PushMessageReceiver receiver) {
        this.receiver = receiver;
        receiver.onToken(RESULT_NOT_AVAILABLE, null, "push service not available");
    }

    public void registerWithAlias(String alias) {
        if (receiver != null) {
            receiver.onCommand(COMMAND_SET_ALIAS, RESULT_NOT_AVAILABLE, alias);
        }
    }

    public void unAlias(String alias) {
        if (receiver != null) {
            receiver.onCommand(COMMAND_UNSET_ALIAS, RESULT_NOT_AVAILABLE, alias);
        }
    }

    public void logPushClick(Intent intent) {
    }
}
