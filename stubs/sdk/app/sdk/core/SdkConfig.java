// Stand-in for the maker's SDK core config (not served): a plain stand-in with the getters that
// app.config2.ForwardingConfig overrides.
package app.sdk.core;

public abstract class SdkConfig {

    public abstract String getName();

    public abstract String getVersion();

    public abstract String getChannel();

    public abstract boolean isEnabled();
}
