/*
 * Makes sure the channel manager's executor exists, then initializes the push channel with the
 * bridge's app id, token, device id and channel source.
 */
package com.galravan.photon.push;

public final class ChannelInitTask implements Runnable {

    public void run() {
        ChannelManager.getInstance().ensureExecutor();
        ChannelManager.getInstance().initChannel(ChannelBridge.getAppId(), ChannelBridge.getToken(), ChannelBridge.getDeviceId(), ChannelBridge.channelSource);
    }
}
