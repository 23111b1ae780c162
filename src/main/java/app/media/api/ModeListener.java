/*
 * Declares no methods, so implementers owe nothing beyond the type.
 */
package app.media.api;

public interface ModeListener {
}
