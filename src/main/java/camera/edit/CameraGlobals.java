/*
 * Static, process-wide camera state; the handler and shared config are volatile so other threads
 * see updates.
 */
package camera.edit;

import android.os.Handler;

import app.beauty.model.BaseModel;

import java.util.List;

public class CameraGlobals {

    public static boolean enabled;
    public static List<Object> pendingTasks;
    public static volatile Handler mainHandler;
    public static volatile BaseModel sharedConfig;
}
