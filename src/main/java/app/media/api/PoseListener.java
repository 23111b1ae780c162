/*
 * Declares no methods, so implementing it requires nothing further.
 */
package app.media.api;

public interface PoseListener {
}
