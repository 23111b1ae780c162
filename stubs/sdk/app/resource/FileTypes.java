// Stand-in for the maker's resource-downloader SDK (not served): a resource whose type is "zip" is an
// archive, kept apart from the plain files.
package app.resource;

public final class FileTypes {

    public static boolean isZipType(String type) {
        return "zip".equalsIgnoreCase(type);
    }
}
