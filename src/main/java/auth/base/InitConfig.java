package auth.base;

import android.content.Context;

/**
 * Keys and settings for the carriers' sign-in SDKs; timeout is in milliseconds.
 */
public class InitConfig {
    public Context context;
    public String appId;
    public String appKey;
    public String appSecret;
    public String telecomAppId;
    public String telecomAppSecret;
    public boolean traceEnabled;
    public String unicomAppId;
    public String unicomAppKey;
    public long timeout;
}
