/*
 * An interface without methods; implementing it requires nothing else.
 */
package app.media.api;

public interface SegmentListener {
}
