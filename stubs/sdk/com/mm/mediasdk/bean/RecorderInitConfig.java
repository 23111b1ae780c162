// Stand-in for the maker's media SDK init config (com.mm.mediasdk, not served by any registry): holds the values given.
package com.mm.mediasdk.bean;

/**
 * build copies the Builder's app id and version values into final fields; only getAppId reads one
 * back.
 */
public final class RecorderInitConfig {

    private final String appId;
    private final int userVersionCode;
    private final String userVersionName;

    private RecorderInitConfig(Builder builder) {
        appId = builder.appId;
        userVersionCode = builder.userVersionCode;
        userVersionName = builder.userVersionName;
    }

    public String getAppId() {
        return appId;
    }

    public static final class Builder {
        private final String appId;
        private int userVersionCode;
        private String userVersionName;

        public Builder(String appId) {
            this.appId = appId;
        }

        public Builder setUserVersionCode(int code) {
            userVersionCode = code;
            return this;
        }

        public Builder setUserVersionName(String name) {
            userVersionName = name;
            return this;
        }

        public RecorderInitConfig build() {
            return new RecorderInitConfig(this);
        }
    }
}
