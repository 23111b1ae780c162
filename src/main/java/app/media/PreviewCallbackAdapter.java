/*
 * Holds a RecorderImpl as a PreviewCallback but overrides none of the callback's methods.
 */
package app.media;

import camera.core.device.preview.PreviewCallback;

public class PreviewCallbackAdapter implements PreviewCallback {
    public final RecorderImpl controller;

    public PreviewCallbackAdapter(RecorderImpl controller){
        this.controller = controller;
    }
}
