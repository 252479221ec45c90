/*
 * Meters five separately counted kinds of use against limits, keeps each count in a preference
 * store, and asks a swappable Strategy whether another use is allowed. One shared instance is
 * built through the nested holder. At construction it loads the type 1 rule and picks the strategy
 * from a remote mode value. Every allow check and every recorded use first runs
 * clearCountersIfChanged, which wipes the counters whenever TimeSource reports a value different
 * from the last stored one, so counts cover only one time value at a time. check and record map a
 * key string to the matching counter and query.
 */
package sdk.core.config.usage;

import app.sdk.core.SdkFacade;
import sdk.core.config.usage.rules.RuleRegistry;
import sdk.core.config.usage.storage.PreferenceStore;
import sdk.core.config.usage.storage.TimeSource;
import sdk.core.config.usage.strategy.DisabledStrategy;
import sdk.core.config.usage.strategy.LimitedStrategy;
import sdk.core.config.usage.strategy.Strategy;
import sdk.core.config.usage.strategy.UnlimitedStrategy;

import framework.core.app.impl.StringDecoder;

public class UsageLimiter {
    /**
     * Volatile so the allow checks, which read it without a lock, see the strategy assigned in
     * setStrategyMode; it starts unlimited, which matches the initial mode of 0.
     */
    public volatile Strategy strategy = new UnlimitedStrategy();
    /**
     * Guards the clearing of the counter store and the lazy load of cachedTimestamp.
     */
    public final Object countersLock = new Object();
    public final Object modeLock = new Object();
    /**
     * Zero means the stored time value has not been loaded yet; hasTimestampChanged reads it from
     * storage on first use.
     */
    public volatile long cachedTimestamp = 0;
    /**
     * Written only under modeLock but read without it in the fast-path test of setStrategyMode.
     */
    public int mode = 0;

    static {
        StringDecoder.decode("");
    }

    public static final String primaryKey = StringDecoder.decode("");
    public static final String secondaryKey = StringDecoder.decode("");
    public static final String tertiaryKey = StringDecoder.decode("");
    public static final String quaternaryKey = StringDecoder.decode("");

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    public static final String timestampKey = StringDecoder.decode("");
    public static final String quinaryKey = StringDecoder.decode("");

    public static class UsageLimiterHolder {
        public static final UsageLimiter INSTANCE = new UsageLimiter();
        public static UsageLimiter getInstance() { return INSTANCE; }
    }

    /**
     * The rule is loaded before the strategy is chosen because LimitedStrategy reads its limits
     * from the registry. Since mode already starts at 0, a remote mode of 0 keeps the initial
     * UnlimitedStrategy.
     */
    public UsageLimiter() {
        RuleRegistry.getInstance().loadDefaultRules();
        refreshStrategy();
    }

    /**
     * Forces construction of the shared instance, so the rule load and strategy choice happen now
     * rather than at the first check.
     */
    public static void init() { UsageLimiter.getInstance(); }

    public static UsageLimiter getInstance() { return UsageLimiterHolder.getInstance(); }

    public int getPrimaryCount() {
        return PreferenceStore.getPreferences().getInt(primaryKey, 0);
    }

    public int getSecondaryCount() {
        return PreferenceStore.getPreferences().getInt(secondaryKey, 0);
    }

    public int getTertiaryCount() {
        return PreferenceStore.getPreferences().getInt(tertiaryKey, 0);
    }

    public int getQuaternaryCount() {
        return PreferenceStore.getPreferences().getInt(quaternaryKey, 0);
    }

    public int getQuinaryCount() {
        return PreferenceStore.getPreferences().getInt(quinaryKey, 0);
    }

    /**
     * Reads the current count (0 when absent) and writes it back plus one with apply, which
     * commits the write asynchronously.
     */
    public void incrementPrimaryCount() {
        PreferenceStore.getEditor().putInt(primaryKey, getPrimaryCount() + 1).apply();
    }

    public void incrementSecondaryCount() {
        PreferenceStore.getEditor().putInt(secondaryKey, getSecondaryCount() + 1).apply();
    }

    public void incrementTertiaryCount() {
        PreferenceStore.getEditor().putInt(tertiaryKey, getTertiaryCount() + 1).apply();
    }

    public void incrementQuaternaryCount() {
        PreferenceStore.getEditor().putInt(quaternaryKey, getQuaternaryCount() + 1).apply();
    }

    public void incrementQuinaryCount() {
        PreferenceStore.getEditor().putInt(quinaryKey, getQuinaryCount() + 1).apply();
    }

    /**
     * Clearing runs first so that a count left from an earlier time value cannot deny the use.
     */
    public boolean isSecondaryAllowed() {
        clearCountersIfChanged();
        return strategy.isSecondaryAllowed();
    }

    public boolean isPrimaryAllowed() {
        clearCountersIfChanged();
        return strategy.isPrimaryAllowed();
    }

    public boolean isQuaternaryAllowed() {
        clearCountersIfChanged();
        return strategy.isQuaternaryAllowed();
    }

    public boolean isTertiaryAllowed() {
        clearCountersIfChanged();
        return strategy.isTertiaryAllowed();
    }

    public boolean isQuinaryAllowed() {
        clearCountersIfChanged();
        return strategy.isQuinaryAllowed();
    }

    public boolean isEnabled() {
        clearCountersIfChanged();
        return strategy.isEnabled();
    }

    public void refreshStrategy() {
        setStrategyMode(readStrategyMode());
    }

    public void reloadRule(int type) {
        RuleRegistry.getInstance().loadRule(type);
    }

    /**
     * Double-checked: the unlocked test skips the lock when nothing changes, and the second test
     * under modeLock keeps two callers from both swapping. A mode other than 0, 1 or 2 is stored
     * in mode but leaves the current strategy in place.
     */
    public void setStrategyMode(int newMode) {
        if (mode == newMode) return;

        synchronized (modeLock) {
            if (mode == newMode) return;

            mode = newMode;
            Strategy newStrategy = null;

            if (newMode == 0) newStrategy = new UnlimitedStrategy();
            else if (newMode == 1) newStrategy = new LimitedStrategy();
            else if (newMode == 2) newStrategy = new DisabledStrategy();

            if (newStrategy != null) strategy = newStrategy;
        }
    }

    /**
     * A value that fails to parse or falls outside 0 to 2 gives 0. For example, "1" gives 1, while
     * "5" or "x" give 0 (unlimited).
     */
    public static int readStrategyMode() {
        String s = SdkFacade.getStringOrDefault(StringDecoder.decode(""), StringDecoder.decode(""));
        int i = 0;
        try {
            i = Integer.parseInt(s);
        } catch (Exception ignored) {
            // Fall through
        }
        if (i == 0 || i == 1 || i == 2) return i;
        return 0;
    }

    // Clears all counters when the current time value differs from the stored one.
    public final void clearCountersIfChanged() {
        // clear() empties the whole store behind getEditor, not only the five counter keys.
        if (hasTimestampChanged()) {
            synchronized (countersLock) {
                PreferenceStore.getEditor().clear().apply();
            }
        }
    }

    /**
     * Returns false without touching storage when TimeSource throws, so no clearing happens then.
     * Otherwise it compares the current value with the cached one, which is loaded from the
     * timestamp store on first use. When the two differ it stores and caches the new value and
     * returns true. Example: stored 5 and now 5 gives false; now 6 gives true and stores 6, so a
     * later call with 6 gives false. With nothing stored, the first call with a non-zero value
     * reports a change.
     */
    public final boolean hasTimestampChanged() {
        long timestamp;

        try {
            timestamp = TimeSource.now();
        } catch (Exception ignored) {
            return false;
        }

        if (cachedTimestamp == 0) {
            synchronized (countersLock) {
                if (cachedTimestamp == 0) {
                    cachedTimestamp = PreferenceStore.getTimestampPreferences().getLong(timestampKey, 0);
                }
            }
        }

        boolean changed = timestamp != cachedTimestamp;
        if (changed) {
            PreferenceStore.getTimestampEditor().putLong(timestampKey, timestamp).apply();
            cachedTimestamp = timestamp;
        }

        return changed;
    }

    // True when the free uses counted under the key are spent.
    public boolean check(String key) {
        // key must not be null because equals is called on it. A key matching none of the five
        // returns false, so it is never reported as spent.
        if (key.equals(primaryKey)) return !isPrimaryAllowed();
        if (key.equals(secondaryKey)) return !isSecondaryAllowed();
        if (key.equals(tertiaryKey)) return !isTertiaryAllowed();
        if (key.equals(quaternaryKey)) return !isQuaternaryAllowed();
        if (key.equals(quinaryKey)) return !isQuinaryAllowed();
        return false;
    }

    /**
     * Does nothing when used is false. Otherwise it clears the counters if the time value changed
     * before incrementing, so the first use after a change counts as 1. Unknown keys are not
     * counted.
     */
    public void record(String key, boolean used) {
        if (!used) return;
        clearCountersIfChanged();
        if (key.equals(primaryKey)) incrementPrimaryCount();
        else if (key.equals(secondaryKey)) incrementSecondaryCount();
        else if (key.equals(tertiaryKey)) incrementTertiaryCount();
        else if (key.equals(quaternaryKey)) incrementQuaternaryCount();
        else if (key.equals(quinaryKey)) incrementQuinaryCount();
    }
}
