/*
 * Holds a RecorderImpl as a ProcessStage.Callback and overrides none of its methods.
 */
package app.media;

import app.media.pipeline.ProcessStage;

public class ProcessStateListener implements ProcessStage.Callback {
    public final RecorderImpl controller;

    public ProcessStateListener(RecorderImpl controller){
        this.controller = controller;
    }
}
