// Stand-in for the maker's model-resource SDK (app.core.config, not served by any registry; it fetches the vision models
// from the maker's servers): a model request is answered at once with that model marked not loaded, as nothing can be
// downloaded.
package app.core.config;

import java.util.HashMap;
import java.util.Map;

import upload.callback.UploadResultCallback;

public class ConfigCenter {
    private static final ConfigCenter INSTANCE = new ConfigCenter();

    public static ConfigCenter getInstance() {
        return INSTANCE;
    }

    public void requestCallback(UploadResultCallback callback, int modelType) {
        Map<Integer, Boolean> result = new HashMap<>();
        result.put(modelType, false);
        callback.onResult(result);
    }
}
