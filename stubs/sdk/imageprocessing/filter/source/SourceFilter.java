// Stand-in for the maker's image-processing SDK (GL filter chain, not served by any registry; a GL renderer):
// the filter that passes its source frame on; it draws nothing.
package imageprocessing.filter.source;

import imageprocessing.filter.BaseFilter;

public class SourceFilter extends BaseFilter {
}
