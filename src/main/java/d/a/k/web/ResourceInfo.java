/*
 * Abstract class with no members; subclasses supply all behaviour.
 */
package d.a.k.web;

public abstract class ResourceInfo {
}
