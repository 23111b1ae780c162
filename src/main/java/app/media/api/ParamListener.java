/*
 * An interface without methods; implementing it adds only the type.
 */
package app.media.api;

public interface ParamListener {
}
