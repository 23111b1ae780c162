/*
 * Links an ImageProcessor to a render surface; GlPhotoRenderer uses both to prepare filters and to
 * request extra renders.
 */
package camera.edit;

import gl.render.pipeline.RenderSurface;

public final class ProcessorFrameHandler implements GlPhotoRenderer.FrameHandler {

    public final ImageProcessor processor;
    public final RenderSurface frameSink;

    public ProcessorFrameHandler(ImageProcessor processor, RenderSurface frameSink) {
        this.processor = processor;
        this.frameSink = frameSink;
    }

}
