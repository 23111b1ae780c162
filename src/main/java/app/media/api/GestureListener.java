/*
 * An interface with no methods; implementing it costs nothing extra.
 */
package app.media.api;

public interface GestureListener {
}
