// Stand-in for the Photon push SDK's channel type (com.galravan, not served): what ChannelProvider hands out; the push
// tasks send through it as a ChannelConnection.
package com.galravan.photon.push.channel;

public interface PushChannel {
}
