// Stand-in for the maker's image-processing SDK (GL filter chain, not served by any registry; a GL renderer):
// a filter that hands its output to its targets; no GL work.
package imageprocessing.filter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BaseFilter {
    public final List<Object> targets = new CopyOnWriteArrayList<>();

    public void addTarget(Object target) {
        if (!targets.contains(target)) targets.add(target);
    }

    public void clearTarget() {
        targets.clear();
    }

    public synchronized void destroy() {
    }
}
