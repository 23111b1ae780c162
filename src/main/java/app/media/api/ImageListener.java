/*
 * An interface with no methods; it carries only its type.
 */
package app.media.api;

public interface ImageListener {
}
