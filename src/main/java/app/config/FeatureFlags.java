/*
 * Holds one app-wide mutable switch, a boxed Boolean starting true.
 */
package app.config;

public class FeatureFlags {
	public static Boolean enabled = true;
}
