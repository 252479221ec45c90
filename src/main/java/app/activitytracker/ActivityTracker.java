/*
 * Tracks activity lifecycle state for the whole app through one Application callback that register
 * installs once. Each resume stores the activity in a weak reference and increments a counter,
 * each pause decrements it, each destroy clears the stored activity if it is that one, and each
 * start or stop is forwarded to the registered listeners. State is static and shared, so
 * isInForeground and getCurrentActivity report nothing until register has run.
 */
package app.activitytracker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@SuppressLint("LongLogTag")
public
class ActivityTracker {
    /**
     * Checked and set under the class lock, so a repeated register call returns early instead of
     * adding a second callback that would double-count resumes.
     */
    public static boolean registered = false;
    
    /**
     * Weak so it does not keep an activity alive; it starts empty, so getCurrentActivity returns
     * null before the first resume.
     */
    public static WeakReference<Activity> currentActivity = new WeakReference<>(null);
    public static AtomicInteger resumedCount = new AtomicInteger(0); // 用于判断是否在前台
    
    
    // 判断App是否在前台
    public static boolean isInForeground() {
        // One resumed activity gives 1, so true; once it pauses the count is 0. Between one
        // activity's pause and the next one's resume this briefly reads false.
        int i = resumedCount.get();
        return i > 0;
    }
    
    
    public static void register(Application application) {
        synchronized (ActivityTracker.class) {
            if (registered) {
                return;
            }
            registered = true;
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    // 不需要处理
                }
                
                
                @Override
                public void onActivityStarted(Activity startedActivity) {
                    // 遍历所有监听者，执行回调
                    List<ActivityListener> copy = new ArrayList<>(getListeners());
                    // Iterates a copy so a listener that adds or removes listeners from inside its
                    // callback does not cause ConcurrentModificationException.
                    for (ActivityListener listener : copy) {
                        listener.onActivityStarted(startedActivity);
                    }
                }
                
                
                @Override
                public void onActivityResumed(Activity activity) {
                    // 记录当前显示的顶层Activity
                    setCurrentActivity(new WeakReference<Activity>(activity));
                    // 记录在前台
                    getResumedCount().incrementAndGet();
                }
                
                
                @Override
                public void onActivityPaused(Activity activity) {
                    // 更新前台标志
                    int count = getResumedCount().get();
                    // Keeps the count from going below zero; for example, a pause for an activity
                    // resumed before register ran leaves 0, not -1.
                    if (count <= 0)
                        return;
                    getResumedCount().decrementAndGet();
                }
                
                
                @Override
                public void onActivityStopped(Activity stoppedActivity) {
                    // 遍历所有监听者，执行回调
                    List<ActivityListener> copy = new ArrayList<>(getListeners());
                    for (ActivityListener listener : copy) {
                        listener.onActivityStopped(stoppedActivity);
                    }
                }
                
                
                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                    // 不需要处理
                }
                
                
                // Clears only if the destroyed activity is the stored one, so destroying a
                // background activity keeps the top one.
                @Override
                public void onActivityDestroyed(Activity destroyedActivity) {
                    // 清理已销毁Activity的引用
                    clearActivity(destroyedActivity);
                }
            });
        }
    }
    
    // ================================================================================================================
    // 监听者
    // ================================================================================================================
    public interface ActivityListener {
        
        void onActivityStarted(Activity activity);
        
        
        void onActivityStopped(Activity activity);
    }
    
    
    public static List<ActivityTracker.ActivityListener> listeners = new ArrayList<>();
    
    
    public static List<ActivityTracker.ActivityListener> getListeners() {
        return listeners;
    }
    
    
    /**
     * Null is skipped but duplicates are not: a listener added twice is called twice and needs two
     * removeListener calls, since ArrayList.remove drops only the first match.
     */
    public static void addListener(ActivityListener listener) {
        if (listener == null)
            return;
        listeners.add(listener);
    }
    
    
    public static void removeListener(ActivityListener listener) {
        if (listener == null)
            return;
        listeners.remove(listener);
    }
    
    
    public static WeakReference setCurrentActivity(WeakReference activity) {
        return currentActivity = activity;
    }
    
    
    public static void clearIfCurrent(Activity activity) {
        Activity current = currentActivity.get();
        // Identity check; clear() empties the shared reference in place, and the next resume
        // installs a new one.
        if (current != null && current == activity)
            currentActivity.clear();
    }
    
    
    public static Activity getCurrentActivity() {
        return currentActivity.get();
    }
    
    
    public static void clearActivity(Activity destroyedActivity) {
        clearIfCurrent(destroyedActivity);
    }
    
    
    public static AtomicInteger getResumedCount() {
        return resumedCount;
    }
}
