// Stand-in for the maker's image-processing SDK (GL filter chain, not served by any registry; a GL renderer):
// an image filter; it holds no GL resources.
package gl.render.pipeline.filter;

import gl.render.pipeline.GlFilter;

public class ImageFilter extends GlFilter {
}
