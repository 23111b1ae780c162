// Stand-in for the maker's HTTP-DNS SDK (com.talvetra.mmdns, not served): keeps the app id location.HttpDnsClient gives
// it; no HTTP-DNS service is asked.
package com.talvetra.mmdns;

public class MMOkHttpDns {
    protected final String appId;

    public MMOkHttpDns(String appId) {
        this.appId = appId;
    }
}
