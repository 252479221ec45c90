/*
 * Maps Entity objects to names in a synchronized WeakHashMap, so an entry disappears once its
 * entity is otherwise unreachable. nameOf returns null for unknown keys.
 */
package sdk.naming.core.registry;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import model.Entity;

/**
 * 名字注册
 */
public class NameRegistry {
    public static Map<Entity, String> names =
            Collections.synchronizedMap(new WeakHashMap<Entity, String>());

    public static String nameOf(Entity key) {
        return names.get(key);
    }
}
