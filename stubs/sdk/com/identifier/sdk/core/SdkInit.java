// Stand-in for a device-identifier SDK (com.identifier.sdk, not served by any registry): a plain stand-in; there is
// nothing to set up on this host.
package com.identifier.sdk.core;

import android.content.Context;

public class SdkInit {
    public static void init(Context context) {
    }
}
