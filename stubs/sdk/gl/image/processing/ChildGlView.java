// Stand-in for the maker's image-processing SDK (GL filter chain, not served by any registry; a GL renderer):
// the GL view the edit screen draws the photo in. A plain View with no GL context: it hands its size to the pipeline,
// draws a frame of the pipeline on each render request and runs GL tasks at once.
package gl.image.processing;

import android.content.Context;
import android.view.View;

import gl.render.pipeline.RenderPipeline;
import gl.render.pipeline.RenderSurface;

public class ChildGlView extends View implements RenderSurface {
    public RenderPipeline pipeline;
    public boolean paused;

    public ChildGlView(Context context) {
        super(context);
    }

    public void setPipeline(RenderPipeline pipeline) {
        this.pipeline = pipeline;
    }

    public void resumeRendering() {
        paused = false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (pipeline != null) pipeline.onSurfaceChanged(null, w, h);
    }

    @Override
    public void requestRender() {
        if (pipeline != null) pipeline.onDrawFrame(null);
    }

    @Override
    public void runOnGlThread(Runnable task) {
        task.run();
    }
}
