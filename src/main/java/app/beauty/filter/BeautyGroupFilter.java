/*
 * Wraps one EdgeFilter as a group. The edge filter is registered as both the group's entry and
 * exit filter, and the group itself is added as the edge filter's target.
 */
package app.beauty.filter;

import imageprocessing.filter.GroupFilter;
import imageprocessing.filter.edge.EdgeFilter;
import imageprocessing.filter.multi.CombinedFilter;
import imageprocessing.filter.source.SourceFilter;

public final class BeautyGroupFilter extends GroupFilter {

    public CombinedFilter secondaryFilter;
    public EdgeFilter edgeFilter;
    public boolean initialized;
    public CanvasMaskFilter canvasFilter;
    public SourceFilter sourceFilter;

    public BeautyGroupFilter() {
        edgeFilter = new EdgeFilter();
        edgeFilter.addTarget(this);
        registerInitialFilter(edgeFilter);
        registerTerminalFilter(edgeFilter);
    }

    @Override
    public void destroy() {
        // The group's own teardown runs first. The two held filters are then destroyed, and each
        // is skipped when null.
        super.destroy();
        if (secondaryFilter != null) {
            secondaryFilter.destroy();
        }
        if (edgeFilter != null) {
            edgeFilter.destroy();
        }
    }
}
