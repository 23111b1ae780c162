// Stand-in for the Baidu location SDK's provider config type (not served): location.sensor.ProviderConfig
// implements it and overrides nothing.
package location.sensor.indoor.provider.config;

public interface ProviderConfigBase {
}
