/*
 * Declares no members; it serves only as a marker type.
 */
package offline.core;

public interface OfflineMarker {
}
