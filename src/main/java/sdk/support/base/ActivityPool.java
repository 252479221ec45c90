/*
 * Keeps a shared static map of which of three permission activity classes are marked busy. acquire
 * hands out and marks a class, release removes a class's entry, and markInUse marks a class
 * directly.
 */
package sdk.support.base;

import chatgpt.ChatPermissionActivity;
import chatgpt.ChatPermissionActivity2;

import java.util.HashMap;

import org.hercules.prm.PermissionActivity;

public class ActivityPool {

    /**
     * A missing key and a false value both count as free, since release removes the entry instead
     * of storing false.
     */
    public static final HashMap<Class, Boolean> permissions = new HashMap<>();

    public static void release(Class registry) {
        permissions.remove(registry);
    }

    // Hands out the first activity class not marked in use, falling back to PermissionActivity.
    public static Class acquire() {
        Class[] array = new Class[]{PermissionActivity.class, ChatPermissionActivity.class, ChatPermissionActivity2.class};
        for (Class i : array) {
            if (permissions.containsKey(i) && permissions.get(i)) {
                continue;
            }
            permissions.put(i, true);
            return i;
        }
        permissions.put(PermissionActivity.class, true);
        return PermissionActivity.class;
    }

    public static void markInUse(Class cls) {
        permissions.put(cls, true);
    }

}
