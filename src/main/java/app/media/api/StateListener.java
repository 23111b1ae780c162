/*
 * Declares no methods, so implementers take on only the type.
 */
package app.media.api;

public interface StateListener {
}
