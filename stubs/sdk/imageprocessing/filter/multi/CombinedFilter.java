// Stand-in for the maker's image-processing SDK (GL filter chain, not served by any registry; a GL renderer):
// the filter that blends its inputs; it draws nothing.
package imageprocessing.filter.multi;

import imageprocessing.filter.BaseFilter;

public class CombinedFilter extends BaseFilter {
}
