/*
 * A file event listener whose onEvent ignores every flag and path it receives.
 */
package upload.log;

import com.mm.mmfile.core.IMMFileEventListener;

public class EmptyFileEventListener implements IMMFileEventListener {
    @Override
    public void onEvent(int flag, String filepath) {

    }
}
