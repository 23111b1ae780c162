package app.beauty.lifecycle;

/**
 * Marker interface with no methods.
 */
public interface Releasable {
}
