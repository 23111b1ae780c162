/*
 * Wraps a name string, exposed unchanged as the public value field.
 */
package app.util4;

import java.util.Map;

public class NamedValue {
    public NamedValue(String name, Map<String, String> params) {
        value = name;
    }

    public final String value;
}
