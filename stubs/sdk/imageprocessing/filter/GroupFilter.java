// Stand-in for the maker's image-processing SDK (GL filter chain, not served by any registry; a GL renderer):
// a group whose input goes to its initial filters and whose output comes from its terminal ones.
package imageprocessing.filter;

import java.util.ArrayList;
import java.util.List;

public class GroupFilter extends BaseFilter {
    protected final List<BaseFilter> initialFilters = new ArrayList<>();
    protected final List<BaseFilter> terminalFilters = new ArrayList<>();

    public void registerInitialFilter(BaseFilter filter) {
        initialFilters.add(filter);
    }

    public void registerTerminalFilter(BaseFilter filter) {
        terminalFilters.add(filter);
    }
}
