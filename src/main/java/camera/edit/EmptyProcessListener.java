/*
 * A ProcessListener that ignores every progress and error callback.
 */
package camera.edit;

import app.core.download.ProcessListener;

public class EmptyProcessListener implements ProcessListener {
    @Override
    public void onProcess(int i, double v) {
    }

    @Override
    public void onError(int i, String s) {
    }
}
