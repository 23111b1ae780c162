package offline.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An offline package's config.json: its version, when it expires (ms), how often to check for a newer one
 * (minutes) and its size.
 */
public class PackageMeta {
    public long version;
    public long expireTime;
    public long updateInterval;
    public long size;
    public JSONObject json;

    public static PackageMeta parse(String text) throws JSONException {
        PackageMeta meta = new PackageMeta();
        meta.json = new JSONObject(text);
        meta.version = meta.json.optLong("version");
        meta.expireTime = meta.json.optLong("expireTime");
        meta.updateInterval = meta.json.optLong("updateInterval");
        meta.size = meta.json.optLong("size");
        return meta;
    }
}
