/*
 * Builds a BaseConfig with null and zero for all nine constructor arguments.
 */
package defaults;

public class DefaultConfig extends BaseConfig {
	
	protected DefaultConfig() {
		super(null, null, null, null, 0, null, 0, 0, null);
	}
	
}
