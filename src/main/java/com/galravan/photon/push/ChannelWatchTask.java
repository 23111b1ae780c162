/*
 * Asks the current push channel, if there is one, to run a "watch" check, then marks the bridge as
 * watching.
 */
package com.galravan.photon.push;

import com.galravan.mdlog.MDLog;
import com.galravan.photon.push.channel.PushChannel;

/**
 * 通知推送渠道执行 watch 检查
 */
public final class ChannelWatchTask implements Runnable {
    public ChannelWatchTask() {
    }

    @Override
    public void run() {
        try {
            MDLog.e("MoPush-Channel", "ChannelBridge watchFixChannelIdChange");
            PushChannel localChannel = ((ChannelProvider) ChannelBridge.channelSource).getChannel();
            if (localChannel != null) {
                ((ChannelConnection) localChannel).sendMessage(null, "watch");
            }
        } catch (Throwable e) {
            MDLog.printErrStackTrace("MoPush-Channel", e);
        }
        // This runs after the try block, so the watching flag is set even when there is no channel
        // or sending throws.
        ChannelBridge.setWatching(true);
    }
}
