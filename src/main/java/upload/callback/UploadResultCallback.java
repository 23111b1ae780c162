/*
 * Receives upload outcomes as a map from integer keys to success flags.
 */
package upload.callback;

import java.util.Map;

public interface UploadResultCallback {
    void onResult(Map<Integer, Boolean> result);
}
