/*
 * Declares no methods, so implementing it requires nothing beyond the type.
 */
package app.media.api;

public interface EventListener {
}
