package sdk.core.base.lookup;

import java.util.HashMap;
import java.util.Map;

/**
 * The values resolved by lookups, each group's entries flattened into one map.
 */
public final class LookupHolder {
    private static final Map<String, Map<String, String>> RESOLVED = new HashMap<>();

    private LookupHolder() {
    }

    public static synchronized Map<String, String> getFlattenedResolvedMap() {
        Map<String, String> flat = new HashMap<>();
        for (Map<String, String> group : RESOLVED.values()) {
            flat.putAll(group);
        }
        return flat;
    }
}
