package app.util3;

import java.util.List;

/**
 * Result of a {@link PermissionRequest}. onGranted gets the granted permissions and whether all
 * requested ones were granted; onDenied gets the refused ones and whether any of them will not be
 * asked again by the system.
 */
public interface PermissionCallback {

    void onGranted(List<String> permissions, boolean all);

    default void onDenied(List<String> permissions, boolean never) {
    }
}
