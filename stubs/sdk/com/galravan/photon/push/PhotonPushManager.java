// Stand-in for the Photon push SDK (com.galravan, not served): a plain stand-in. No push service runs on this host. init
// starts the SDK's network monitor and channel init task, alias calls go through the SDK's SetAliasTask/UnsetAliasTask on
// its task executor, and the local channel (ChannelManager) answers registration and alias commands "not available" (a
// non-zero result) through the app's PushMessageReceiver.
package com.galravan.photon.push;

import android.content.Context;
import android.content.Intent;

import com.galravan.photon.push.util.AppUtil;
import com.galravan.photon.push.util.NetworkMonitor;
import com.galravan.photon.push.util.TaskExecutor;

public class PhotonPushManager {
    public static final int RESULT_NOT_AVAILABLE = -1;
    public static final int COMMAND_SET_ALIAS = 1;
    public static final int COMMAND_UNSET_ALIAS = 2;

    private static final PhotonPushManager instance = new PhotonPushManager();

    public static PhotonPushManager getInstance() {
        return instance;
    }

    public void init(Context context, String appId, PushMessageReceiver receiver) {
        AppUtil.context = context.getApplicationContext();
        NetworkMonitor.init(context);
        ChannelBridge.appId = appId;
        ChannelManager.getInstance().receiver = receiver;
        TaskExecutor.execute(new ChannelInitTask());
    }

    public void registerWithAlias(String alias) {
        TaskExecutor.execute(new SetAliasTask(alias));
    }

    public void unAlias(String alias) {
        TaskExecutor.execute(new UnsetAliasTask(alias));
    }

    public void logPushClick(Intent intent) {
    }
}
