/*
 * Sends a set_alias message carrying the alias and this app's package name through the current
 * push channel, and does nothing when no channel is available.
 */
package com.galravan.photon.push;

import android.os.Bundle;

import com.galravan.photon.push.channel.PushChannel;
import com.galravan.photon.push.util.AppUtil;

public final class SetAliasTask implements Runnable {
    public final String alias;

    /**
     * @param alias 别名
     */
    public SetAliasTask(String alias) {
        this.alias = alias;
    }

    public void run() {
        // The channel is looked up when the task runs, not when it is created.
        PushChannel channel = ((ChannelProvider) ChannelBridge.channelSource).getChannel();
        if (channel != null) {
            Bundle data = new Bundle();
            data.putString("key_alias", alias);
            data.putString("key_pkg", AppUtil.getPackageName());
            ((ChannelConnection) channel).sendMessage(data, "set_alias");
        }
    }
}
