// Stand-in for the Baidu location SDK's indoor controller (native, not served): the BLE scan results by
// device address, which location.sensor.BleScanListener fills, and the listener type StateHolder implements.
package location.sensor;

import android.bluetooth.le.ScanResult;

import java.util.HashMap;

public class LocationController {
    public HashMap<String, ScanResult> scanResults = new HashMap<>();

    public interface Listener {
    }
}
