/*
 * Generic abstract class with no members, parameterised by a result type T.
 */
package d.a.k.web;

public abstract class ResultCallback<T> {
}
