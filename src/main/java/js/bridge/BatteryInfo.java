/*
 * Holds a battery level and a charging flag and serializes them as JSON under the keys "level" and
 * "is_plugged".
 */
package js.bridge;

import org.json.JSONException;
import org.json.JSONObject;

import d.a.n.log.Log2;

public class BatteryInfo {
    public float level = -1f;
    //是否充电

    public boolean plugged = false;

    @Override
    public String toString() {
        JSONObject jo = new JSONObject();
        // A NaN or infinite level makes put throw, and toString then returns an empty string.
        try {
            jo.put("level", Float.valueOf(level));
            jo.put("is_plugged", plugged);
        } catch (JSONException e) {
            Log2.errorThrowable("biz", e);
            return "";
        }
        return jo.toString();
    }
}
