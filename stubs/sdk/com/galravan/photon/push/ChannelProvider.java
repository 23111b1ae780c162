// Stand-in for the Photon push SDK's channel source (com.galravan, not served): holds the channel the push tasks use;
// null until ChannelManager.initChannel has made one.
package com.galravan.photon.push;

import com.galravan.photon.push.channel.PushChannel;

public class ChannelProvider {
    private PushChannel channel;

    public PushChannel getChannel() {
        return channel;
    }

    void setChannel(PushChannel channel) {
        this.channel = channel;
    }
}
