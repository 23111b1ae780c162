/*
 * Declares no methods, so implementing it adds only the type.
 */
package app.media.api;

public interface HandListener {
}
