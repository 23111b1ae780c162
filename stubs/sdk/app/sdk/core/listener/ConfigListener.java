// Stand-in for the maker's SDK core config listener (not served): a plain stand-in; app.config2.ConfigAdapter
// overrides none of its members, so it has none.
package app.sdk.core.listener;

public interface ConfigListener {
}
