/*
 * Records each BLE scan result in the owning controller's scanResults map, keyed by device
 * address, so a repeat sighting of a device replaces its earlier entry. Nothing is stored while
 * that map is null.
 */
package location.sensor;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import java.util.HashMap;

public class BleScanListener extends ScanCallback {
    public final LocationController owner;

    public BleScanListener(LocationController controller) {
        this.owner = controller;
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        HashMap<String, ScanResult> scanned = this.owner.scanResults;
        if (null != scanned) {
            scanned.put(result.getDevice().getAddress(), result);
        }
    }
}
