package offline.model;

/**
 * The update check's answer: the newer package's download address and its config, or neither when the package is
 * up to date.
 */
public class LoadResult {
    public String url;
    public PackageMeta meta;
}
