/*
 * Memberless interface used as the callback type of OfflineLoader.load.
 */
package offline.core;

public interface LoadCallback {
}
