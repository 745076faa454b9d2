/*
 * Runs an in-process publish/subscribe hub: observers register for integer event ids,
 * postNotificationName delivers arguments to each observer under that id, and the shared instance
 * comes from getInstance. A broadcasting counter marks dispatch in progress; adds and removes
 * requested then are queued and applied only when the outermost dispatch finishes, so the list
 * being looped over never changes mid-loop. While animationInProgress is set, posts not listed as
 * allowed are stored and replayed in order once setAnimationInProgress(false) is called.
 */
package ir.zalvabex.app.utils;

import android.util.SparseArray;

import java.util.ArrayList;

public class NotificationCenter {

    private SparseArray<ArrayList<Object>> observers = new SparseArray<>();
    private SparseArray<ArrayList<Object>> removeAfterBroadcast = new SparseArray<>();
    private SparseArray<ArrayList<Object>> addAfterBroadcast = new SparseArray<>();
    /**
     * Counter used only to hand out event ids at class initialization; it must be declared before
     * the ids so it already holds 1, giving didUserUpdated 1, didAdsUpdated 2 and
     * didSettingsUpdated 3. Because they come from an expression, these ids are not compile-time
     * constants and cannot be switch case labels.
     */
    private static int totalEvents = 1;
    public static final int didUserUpdated = totalEvents++;
    public static final int didAdsUpdated = totalEvents++;
    public static final int didSettingsUpdated = totalEvents++;


    /**
     * Event ids still delivered during animation; null means none are exempt. The array is kept by
     * reference, not copied.
     */
    private int[] allowedNotifications;

    private ArrayList<DelayedPost> delayedPosts = new ArrayList<>(10);
    private boolean animationInProgress;



    public interface NotificationCenterDelegate {
        void didReceivedNotification(int id, Object... args);
    }
    private class DelayedPost {
        private DelayedPost(int id, Object[] args) {
            this.id = id;
            this.args = args;
        }

        private int id;
        private Object[] args;

    }
    /**
     * Nesting depth of dispatch: an observer that posts from its callback raises it to 2, and
     * deferred changes wait until it drops back to 0.
     */
    private int broadcasting = 0;


    /**
     * Volatile makes the double-checked locking in getInstance see a fully built instance; the
     * local copy avoids a second volatile read on the fast path.
     */
    private static volatile NotificationCenter Instance = null;
    public static NotificationCenter getInstance() {
        NotificationCenter localInstance = Instance;
        if (localInstance == null) {
            synchronized (NotificationCenter.class) {
                localInstance = Instance;
                if (localInstance == null) {
                    Instance = localInstance = new NotificationCenter();
                }
            }
        }
        return localInstance;
    }

    public void setAllowedNotificationsDutingAnimation(int[] notifications) {
        allowedNotifications = notifications;
    }

    /**
     * Replayed posts pass allowDuringAnimation true so they dispatch at once instead of being
     * queued again.
     */
    public void setAnimationInProgress(boolean value) {
        animationInProgress = value;
        if (!animationInProgress && !delayedPosts.isEmpty()) {
            for (DelayedPost delayedPost : delayedPosts) {
                postNotificationNameInternal(delayedPost.id, true, delayedPost.args);
            }
            delayedPosts.clear();
        }
    }

    public boolean isAnimationInProgress() {
        return animationInProgress;
    }

    public void postNotificationName(int id, Object... args) {
        boolean allowDuringAnimation = false;
        if (allowedNotifications != null) {
            for (int a = 0; a < allowedNotifications.length; a++) {
                if (allowedNotifications[a] == id) {
                    allowDuringAnimation = true;
                    break;
                }
            }
        }
        postNotificationNameInternal(id, allowDuringAnimation, args);
    }


    /**
     * Each observer is cast to NotificationCenterDelegate, so registering any other object fails
     * with a ClassCastException on the first post for its id.
     */
    public void postNotificationNameInternal(int id, boolean allowDuringAnimation, Object... args) {
        if (!allowDuringAnimation && animationInProgress) {
            DelayedPost delayedPost = new DelayedPost(id, args);
            delayedPosts.add(delayedPost);
            return;
        }

        broadcasting++;
        ArrayList<Object> objects = observers.get(id);
        if (objects != null && !objects.isEmpty()) {
            for (int a = 0; a < objects.size(); a++) {
                Object obj = objects.get(a);
                ((NotificationCenterDelegate) obj).didReceivedNotification(id, args);
            }
        }
        broadcasting--;

        // Removals run before additions, so an observer both removed and re-added during one
        // broadcast ends up registered.
        if (broadcasting == 0) {
            if (removeAfterBroadcast.size() != 0) {
                for (int a = 0; a < removeAfterBroadcast.size(); a++) {
                    int key = removeAfterBroadcast.keyAt(a);
                    ArrayList<Object> arrayList = removeAfterBroadcast.get(key);
                    for (int b = 0; b < arrayList.size(); b++) {
                        removeObserver(arrayList.get(b), key);
                    }
                }
                removeAfterBroadcast.clear();
            }
            if (addAfterBroadcast.size() != 0) {
                for (int a = 0; a < addAfterBroadcast.size(); a++) {
                    int key = addAfterBroadcast.keyAt(a);
                    ArrayList<Object> arrayList = addAfterBroadcast.get(key);
                    for (int b = 0; b < arrayList.size(); b++) {
                        addObserver(arrayList.get(b), key);
                    }
                }
                addAfterBroadcast.clear();
            }
        }
    }

    /**
     * Direct adds skip an observer already in the list; queued adds pass through here again at
     * broadcast 0, so duplicates are filtered then too.
     */
    public void addObserver(Object observer, int id) {
        if (broadcasting != 0) {
            ArrayList<Object> arrayList = addAfterBroadcast.get(id);
            if (arrayList == null) {
                arrayList = new ArrayList<>();
                addAfterBroadcast.put(id, arrayList);
            }
            arrayList.add(observer);
            return;
        }
        ArrayList<Object> objects = observers.get(id);
        if (objects == null) {
            observers.put(id, (objects = new ArrayList<>()));
        }
        if (objects.contains(observer)) {
            return;
        }
        objects.add(observer);
    }


    /**
     * Removing an observer that was never registered, or an id with no list, does nothing.
     */
    public void removeObserver(Object observer, int id) {
        if (broadcasting != 0) {
            ArrayList<Object> arrayList = removeAfterBroadcast.get(id);
            if (arrayList == null) {
                arrayList = new ArrayList<>();
                removeAfterBroadcast.put(id, arrayList);
            }
            arrayList.add(observer);
            return;
        }
        ArrayList<Object> objects = observers.get(id);
        if (objects != null) {
            objects.remove(observer);
        }
    }
}
