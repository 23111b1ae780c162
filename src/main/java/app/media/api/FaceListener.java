/*
 * An interface without methods; implementers take on only this type.
 */
package app.media.api;

public interface FaceListener {
}
