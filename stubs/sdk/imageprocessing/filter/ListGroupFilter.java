// Stand-in for the maker's image-processing SDK (GL filter chain, not served by any registry; a GL renderer):
// a group that runs its filters in list order.
package imageprocessing.filter;

import java.util.List;

public class ListGroupFilter extends BaseFilter {
    protected List<BaseFilter> filters;

    public ListGroupFilter(List<BaseFilter> filters) {
        this.filters = filters;
    }

    @Override
    public synchronized void destroy() {
        for (BaseFilter filter : filters) filter.destroy();
    }
}
