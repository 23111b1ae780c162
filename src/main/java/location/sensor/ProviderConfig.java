/*
 * Pairs a LocationEngine with a provider name, both kept as final fields for ProviderConfigBase
 * users.
 */
package location.sensor;

import location.sensor.indoor.provider.config.ProviderConfigBase;

public class ProviderConfig implements ProviderConfigBase {

    public final String provider;
    public final LocationEngine engine;

    public ProviderConfig(LocationEngine engine, String name, String providerName) {
        this.engine = engine;
        this.provider = providerName;
    }

}
