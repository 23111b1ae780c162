/*
 * Declares no methods, so implementing it adds nothing beyond the type.
 */
package app.media.api;

public interface AudioListener {
}
