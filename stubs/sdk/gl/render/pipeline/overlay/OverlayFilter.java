// Stand-in for the maker's image-processing SDK (GL filter chain, not served by any registry; a GL renderer):
// an overlay filter; it holds no GL resources.
package gl.render.pipeline.overlay;

import imageprocessing.filter.BaseFilter;

public class OverlayFilter extends BaseFilter {
}
