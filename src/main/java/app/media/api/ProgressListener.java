/*
 * An interface with no methods; implementers gain only this type.
 */
package app.media.api;

public interface ProgressListener {
}
