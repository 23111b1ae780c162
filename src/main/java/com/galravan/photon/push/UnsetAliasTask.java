/*
 * Sends an unset_alias message with the alias and this app's package name over the current push
 * channel, and skips silently if there is none.
 */
package com.galravan.photon.push;

import android.os.Bundle;

import com.galravan.photon.push.channel.PushChannel;
import com.galravan.photon.push.util.AppUtil;

public final class UnsetAliasTask implements Runnable {
    public final String alias;

    public UnsetAliasTask(String alias) {
        this.alias = alias;
    }

    @Override
    public void run() {
        // A null channel drops the request; nothing here retries it.
        PushChannel channel = ((ChannelProvider) ChannelBridge.channelSource).getChannel();
        if (channel != null) {
            Bundle data = new Bundle();
            data.putString("key_alias", alias);
            data.putString("key_pkg", AppUtil.getPackageName());
            ((ChannelConnection) channel).sendMessage(data, "unset_alias");
        }
    }
}
