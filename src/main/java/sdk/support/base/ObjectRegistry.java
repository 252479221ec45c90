/*
 * Keeps a map from Long keys to arbitrary objects, shared through the static instance.
 */
package sdk.support.base;

import java.util.HashMap;

import framework.core.app.impl.StringDecoder;

public class ObjectRegistry {
    public static ObjectRegistry instance = new ObjectRegistry();

    public HashMap<Long, Object> map;

    public static String NAME_KEY = StringDecoder.decode("");

    public static String TYPE_KEY = StringDecoder.decode("");

    public static String VALUE_KEY = StringDecoder.decode("");

    public ObjectRegistry() {
        map = new HashMap<Long, Object>();
    }

    /**
     * Creates a new registry only if the public instance field was set to null; otherwise each
     * call returns the same object.
     */
    public static ObjectRegistry getInstance() {
        if (instance == null)
            instance = new ObjectRegistry();
        return  instance;
    }

    public void put(Long pos, Object ele) {
        map.put(pos, ele);
    }

    /**
     * The long argument is boxed to Long, and HashMap compares Long keys by value, so entries
     * stored by put are found; a missing key gives null.
     */
    public Object get(long pos) {
        Object res = map.get(pos);
        return res;
    }

    public void remove(long pos) {
        if (map.containsKey(pos))
            map.remove(pos);
    }
}
