/*
 * Subclass that passes a fixed app ID string to its superclass constructor.
 */
package location;

import com.talvetra.mmdns.MMOkHttpDns;

/**
 * http dns 客户端
 *
 *
 */
public class HttpDnsClient extends MMOkHttpDns {

    public HttpDnsClient() {
        super("YOUR_APP_ID");
    }
}
