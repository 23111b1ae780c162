/*
 * Declares no methods, so implementing it adds just the type.
 */
package app.media.api;

public interface RecorderCallback {
}
