package app.config2;

/**
 * Where a config comes from; ConfigAdapter and ForwardingConfig take one and read nothing from it.
 */
public interface ConfigSource {
}
