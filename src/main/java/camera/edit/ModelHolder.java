/*
 * Wraps the RecorderManager so model loaders can push detector model paths into its controller
 * and, when one exists, that controller's recorder.
 */
package camera.edit;

import app.media.MediaRecorderBase;
import app.recorder.RecorderController;
import app.recorder.RecorderManager;

import java.util.List;

public final class ModelHolder {

    public final RecorderManager manager;

    public ModelHolder(RecorderManager mRecorderManager) {
        this.manager = mRecorderManager;
    }


    /**
     * The list is stored on the controller even when it has no recorder yet. The method returns
     * silently when the controller is null.
     */
    public void applyEffectPaths(List<String> paths) {
        RecorderController controller = manager.controller;
        if (controller == null) return;
        controller.effectPaths = paths;
        MediaRecorderBase recorder = controller.recorder;
        if (recorder == null) return;
        recorder.setFileList(paths);
    }
}
