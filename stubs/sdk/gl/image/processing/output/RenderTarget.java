// Stand-in for the maker's image-processing SDK (GL filter chain, not served by any registry; a GL renderer):
// the end of a filter chain that the pipeline draws to screen.
package gl.image.processing.output;

import gl.render.pipeline.RenderPipeline;

public class RenderTarget {
    public final RenderPipeline pipeline;

    public RenderTarget(RenderPipeline pipeline) {
        this.pipeline = pipeline;
    }
}
