// Stand-in for the Photon push SDK's channel connection (com.galravan, not served): the push tasks (SetAliasTask,
// UnsetAliasTask, ChannelWatchTask) send their messages through it.
package com.galravan.photon.push;

import android.os.Bundle;

public interface ChannelConnection {
    void sendMessage(Bundle data, String type);
}
