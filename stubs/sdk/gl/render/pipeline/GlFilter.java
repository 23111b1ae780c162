// Stand-in for the maker's image-processing SDK (GL filter chain, not served by any registry; a GL renderer):
// a filter of the pipeline; it holds no GL resources.
package gl.render.pipeline;

public class GlFilter {
    public void destroy() {
    }
}
