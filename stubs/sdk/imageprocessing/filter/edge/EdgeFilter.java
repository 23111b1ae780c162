// Stand-in for the maker's image-processing SDK (GL filter chain, not served by any registry; a GL renderer):
// the edge-detection filter; it draws nothing.
package imageprocessing.filter.edge;

import imageprocessing.filter.BaseFilter;

public class EdgeFilter extends BaseFilter {
}
