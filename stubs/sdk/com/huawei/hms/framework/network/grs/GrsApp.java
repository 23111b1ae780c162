// Stand-in for Huawei GRS (served only from Huawei's own repository): a plain stand-in; the device has
// no vendor brand folder, so getBrand answers an empty prefix and assets are read from the asset root.
package com.huawei.hms.framework.network.grs;

public class GrsApp {

    private static final GrsApp instance = new GrsApp();

    public static GrsApp getInstance() {
        return instance;
    }

    public String getBrand(String separator) {
        return "";
    }
}
