/*
 * Keeps a live registry of the app's activities and relays their lifecycle events to the listeners
 * in the static callbacks list. The activity is added to records on create and removed on destroy,
 * keyed by keyFor. currentKey follows the most recently resumed activity, and startedCount counts
 * activities that are between onStart and onStop. Create, resume, pause, stop and destroy are
 * forwarded to the listeners; start and save-instance-state are not.
 */
package app.dialog;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.galravan.mdlog.MDLog;

import app.device.util.AppContextHolder;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Maps a keyFor string to the record of an activity that has been created and not yet
     * destroyed.
     */
    public static final Map<String, ActivityRecord> records = new ConcurrentHashMap<>();

    /**
     * Builds a key from the class name and the identity-style hash, for example
     * "app.MainActivity@1a2b3c". The same object always gives the same key.
     */
    public static String keyFor(Object o){
        return o.getClass().getName()+"@"+Integer.toHexString(o.hashCode());
    }
    /**
     * Goes up in onActivityStarted and down in onActivityStopped, so it stays above zero while any
     * activity is started.
     */
    public int startedCount;

    /**
     * Extra listeners that receive the forwarded lifecycle events. Each dispatch loops over a
     * copy, so a listener may add or remove entries during the loop without a
     * ConcurrentModificationException. Null entries are skipped.
     */
    public static final ArrayList<Application.ActivityLifecycleCallbacks> callbacks = new ArrayList<>();




    @Override
    public void onActivityCreated( Activity activity,  Bundle savedInstanceState) {
            ActivityRecord record = new ActivityRecord(activity, false);
            records.put(keyFor(activity),record);
            MDLog.i("mmm","onActivityCreated : "+activity.getClass().getSimpleName()+activity.hashCode());
            ArrayList<Application.ActivityLifecycleCallbacks> callbackList=new ArrayList<>(callbacks);
            for (Application.ActivityLifecycleCallbacks callback : callbackList) {
                if(callback!=null){
                    callback.onActivityCreated(activity,savedInstanceState);
                }
            }


    }

    @Override
    public void onActivityDestroyed( Activity activity) {
        // Hides the soft keyboard through the window token of the focused view. With no focused
        // view, nothing is hidden.
        InputMethodManager imm = (InputMethodManager) AppContextHolder.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocus = activity.getCurrentFocus();
        if (currentFocus != null) {
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // This check must run before records.remove: once the record is gone, rec would be null
        // and currentKey would never be cleared. The key is cleared only if it still belongs to
        // this activity. For example, if B was resumed after A, destroying A leaves currentKey on
        // B.
        if(currentKey!=null){
            ActivityRecord rec=records.get(currentKey);
            if(rec!=null&&rec.activity==activity){
                currentKey=null;
            }
        }
        records.remove(keyFor(activity));
        ArrayList<Application.ActivityLifecycleCallbacks> callbackList=new ArrayList<>(callbacks);
        for (Application.ActivityLifecycleCallbacks callback : callbackList) {
            if(callback!=null){
                callback.onActivityDestroyed(activity);
            }
        }

    }

    @Override
    public void onActivityPaused( Activity activity) {
        ActivityRecord record = records.get(keyFor(activity));
        ArrayList<Application.ActivityLifecycleCallbacks> callbackList=new ArrayList<>(callbacks);
        for (Application.ActivityLifecycleCallbacks callback : callbackList) {
            if(callback!=null){
                callback.onActivityPaused(activity);
            }
        }

    }

    @Override
    public void onActivityResumed( Activity activity) {
        ActivityRecord record = records.get(keyFor(activity));
        // The last resumed activity becomes current. It stays current until another activity
        // resumes or this one is destroyed.
        currentKey=keyFor(activity);
        ArrayList<Application.ActivityLifecycleCallbacks> callbackList=new ArrayList<>(callbacks);
        for (Application.ActivityLifecycleCallbacks callback : callbackList) {
            if(callback!=null){
                callback.onActivityResumed(activity);
            }
        }

    }

    @Override
    public void onActivitySaveInstanceState( Activity activity, Bundle outState) {
        MDLog.e("activity",activity.getCallingPackage());
    }

    @Override
    public void onActivityStarted( Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityStopped( Activity activity) {
        ArrayList<Application.ActivityLifecycleCallbacks> callbackList=new ArrayList<>(callbacks);
        for (Application.ActivityLifecycleCallbacks callback : callbackList) {
            if(callback!=null){
                callback.onActivityStopped(activity);
            }
        }
        startedCount--;
    }
    /**
     * Null before any resume and after the current activity is destroyed.
     */
    public static String currentKey=null;

    /**
     * Holds the activity instance whose key maps to this record. onActivityDestroyed compares it
     * by identity.
     */
    public static class ActivityRecord{
        public ActivityRecord(Activity activity,boolean s){
            this.activity=activity;
        }

        public Activity activity;
    }
}
