/*
 * An interface with no methods; implementers only gain the type.
 */
package app.media.api;

public interface BodyListener {
}
