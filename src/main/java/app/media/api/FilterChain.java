/*
 * Declares no methods, so any class can implement it freely.
 */
package app.media.api;

public interface FilterChain {
}
