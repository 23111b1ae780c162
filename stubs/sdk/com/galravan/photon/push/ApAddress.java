// Stand-in for the Photon push SDK's access-point address (com.galravan, not served): host and port, kept by
// RefereeManager and saved by PushPrefs as "host:port".
package com.galravan.photon.push;

public final class ApAddress {
    public final String host;
    public final int port;

    public ApAddress(String hostAndPort) {
        int colon = hostAndPort.lastIndexOf(':');
        this.host = hostAndPort.substring(0, colon);
        this.port = Integer.parseInt(hostAndPort.substring(colon + 1));
    }

    public ApAddress(String host, int port) {
        this.host = host;
        this.port = port;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ApAddress && ((ApAddress) o).host.equals(host) && ((ApAddress) o).port == port;
    }

    @Override
    public int hashCode() {
        return host.hashCode() * 31 + port;
    }

    @Override
    public String toString() {
        return host + ":" + port;
    }
}
