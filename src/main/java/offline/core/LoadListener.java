/*
 * Interface with no members, usable only as a type tag.
 */
package offline.core;

public interface LoadListener {
}
