// Stand-in for the maker's resource-downloader SDK (not served): a cached resource with the members
// app.util3's resource-file paths read, its file name and its type.
package app.resource;

public class CacheItem {
    public String name;
    public String type;
}
