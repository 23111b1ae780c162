/*
 * Marker interface with no methods; implementing it adds no behaviour.
 */
package d.a.k.util;

public interface Cancelable {
}
