/*
 * A ConfigListener implementation built from a ConfigSource; it declares no methods of its own.
 */
package app.config2;

import app.sdk.core.listener.ConfigListener;

public class ConfigAdapter implements ConfigListener {

    public ConfigAdapter(ConfigSource src) {
    }

}
