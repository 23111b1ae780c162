// Stand-in for a device-identifier SDK (com.identifier.sdk, not served by any registry): whether SdkInit.init ran.
package com.identifier.sdk.core;

public class SdkState {
    public static boolean initialized;
}
