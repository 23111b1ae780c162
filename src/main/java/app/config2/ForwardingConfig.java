/*
 * An SdkConfig whose name, version, channel and enabled flag all come from the wrapped delegate
 * given at construction.
 */
package app.config2;

import app.sdk.core.SdkConfig;

public class ForwardingConfig extends SdkConfig {

    /**
     * Each overridden getter reads this object, so it must be non-null before any getter is
     * called.
     */
    public final SdkConfig delegate;

    public ForwardingConfig(ConfigSource src, SdkConfig delegate) {
        this.delegate = delegate;
    }

    @Override
    public String getName() {
        return delegate.getName();
    }

    @Override
    public String getVersion() {
        return delegate.getVersion();
    }

    @Override
    public String getChannel() {
        return delegate.getChannel();
    }

    @Override
    public boolean isEnabled() {
        return delegate.isEnabled();
    }
}
