package app.beauty.filter.node.wrap;

import app.beauty.filter.node.FilterNode;

/**
 * A {@link FilterNode} that holds a wrapped {@link FilterNode}.
 */
public final class WrappedFilterNode implements FilterNode {
    /**
     * Null until assigned.
     */
    public FilterNode wrapped;
}
