// Stand-in for the maker's image-processing SDK (GL filter chain, not served by any registry; a GL renderer):
// the pipeline that draws its inputs through its filters. Without GL it keeps its inputs and filters and draws nothing.
package gl.render.pipeline;

import gl.image.processing.input.BitmapInput;
import imageprocessing.Renderer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.khronos.opengles.GL10;

public class RenderPipeline extends Renderer {
    public final List<BitmapInput> inputs = new CopyOnWriteArrayList<>();
    public final List<GlFilter> filters = new CopyOnWriteArrayList<>();
    public final List<GlFilter> extraFilters = new CopyOnWriteArrayList<>();
    public boolean rendering;

    public void startRendering() {
        rendering = true;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
    }
}
