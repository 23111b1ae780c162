// Stand-in for the Photon push SDK's channel manager (com.galravan, not served). No push service runs on this host:
// initChannel looks up the access point the SDK would connect to (RefereeManager), then puts a local channel in the
// source, which answers every alias command with "not available" through the app's PushMessageReceiver.
package com.galravan.photon.push;

import android.os.Bundle;

import com.galravan.mdlog.MDLog;
import com.galravan.photon.push.channel.PushChannel;
import com.galravan.photon.push.util.TaskExecutor;

public final class ChannelManager {
    private static final ChannelManager instance = new ChannelManager();

    PushMessageReceiver receiver;

    public static ChannelManager getInstance() {
        return instance;
    }

    public void ensureExecutor() {
        TaskExecutor.ensureExecutor();
    }

    public void initChannel(String appId, String token, String deviceId, Object source) {
        ApAddress address = RefereeManager.getInstance().getImAddress();
        MDLog.i("MoPush-Channel", "app %s: no push service at %s", appId, address);
        ((ChannelProvider) source).setChannel(new LocalChannel(receiver));
        receiver.onToken(PhotonPushManager.RESULT_NOT_AVAILABLE, token, "push service not available");
    }

    private static final class LocalChannel implements PushChannel, ChannelConnection {
        private final PushMessageReceiver receiver;

        LocalChannel(PushMessageReceiver receiver) {
            this.receiver = receiver;
        }

        @Override
        public void sendMessage(Bundle data, String type) {
            if ("set_alias".equals(type)) {
                receiver.onCommand(PhotonPushManager.COMMAND_SET_ALIAS, PhotonPushManager.RESULT_NOT_AVAILABLE, data.getString("key_alias"));
            } else if ("unset_alias".equals(type)) {
                receiver.onCommand(PhotonPushManager.COMMAND_UNSET_ALIAS, PhotonPushManager.RESULT_NOT_AVAILABLE, data.getString("key_alias"));
            }
        }
    }
}
