/*
 * A class with no fields or methods, so instances carry no settings.
 */
package app.media.api;

public class EncodeConfig {
}
