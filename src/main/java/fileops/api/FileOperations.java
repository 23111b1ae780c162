/*
 * Declares lookups that map keys to local, remote and cache locations, plus a token, version
 * comparison and URL extensions.
 */
package fileops.api;

public interface FileOperations {

    String getLocalPath(String remoteKey);

    String getRemoteUrl(String localKey);

    String getCachePath(String remoteKey);

    String getToken();

    boolean isSameVersion(String left, String right);

    String getExtension(String url);
}
