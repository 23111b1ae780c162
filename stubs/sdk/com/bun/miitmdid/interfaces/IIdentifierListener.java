// Stand-in for the MSA OAID SDK (a native vendor library, not served): receives the ids.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void onSupport(IdSupplier supplier);
}
