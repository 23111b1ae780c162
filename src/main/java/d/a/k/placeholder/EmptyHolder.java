/*
 * Declares an empty class with no fields or methods.
 */
package d.a.k.placeholder;

public class EmptyHolder {
}
