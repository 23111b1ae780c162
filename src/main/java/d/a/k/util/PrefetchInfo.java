/*
 * Keeps an app JSON object together with the prefetch timings read from its "prefetch" child, and
 * writes those timings back when turned into text.
 */
package d.a.k.util;

import org.json.JSONException;
import org.json.JSONObject;

public class PrefetchInfo {

    public JSONObject json;
    public long requestTime = -1L;
    public long waitTime = -1L;

    public void parse(JSONObject app) {
        this.json = app;
        JSONObject prefetch = app.optJSONObject("prefetch");
        if (prefetch != null) {
            // Missing keys, or a missing prefetch object, leave both values at -1.
            requestTime = prefetch.optLong("requestTime", -1L);
            waitTime = prefetch.optLong("waitTime", -1L);
        }
    }

    @Override
    public String toString() {
        JSONObject toText = null;
        try {
            toText = this.json;
            // putOpt writes into the stored object itself and replaces its prefetch child; a
            // JSONException makes toString return null.
            toText.putOpt("prefetch", (new JSONObject()).putOpt("requestTime", requestTime).putOpt("waitTime", waitTime));
        } catch (JSONException e) {
            e.printStackTrace();
            toText = null;
        }
        return toText != null ? toText.toString() : null;
    }
}
