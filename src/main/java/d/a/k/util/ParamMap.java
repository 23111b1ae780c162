/*
 * Holds a single mutable String-to-Object map, created empty with each instance.
 */
package d.a.k.util;

import java.util.HashMap;

public class ParamMap {

	public final HashMap<String, Object> map = new HashMap<String, Object>();
}
