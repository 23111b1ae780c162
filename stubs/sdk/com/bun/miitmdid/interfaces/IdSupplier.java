// Stand-in for the MSA OAID SDK (a native vendor library, not served): the device ids it reports.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    boolean isLimited();

    String getOAID();

    String getVAID();

    String getAAID();
}
