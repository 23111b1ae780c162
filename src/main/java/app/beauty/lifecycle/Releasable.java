package app.beauty.lifecycle;

/**
 * The recorder's filter manager.
 */
public interface Releasable {

    void resetFilters();
}
