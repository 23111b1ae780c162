/*
 * Points GlPhotoRenderer's captured frame at this ImageProcessor's save path and listener.
 */
package camera.edit;

public final class ProcessorSaveCallback implements GlPhotoRenderer.SaveCallback {

    public final ImageProcessor processor;
    public ProcessorSaveCallback(ImageProcessor processor) {
        this.processor = processor;
    }

}
