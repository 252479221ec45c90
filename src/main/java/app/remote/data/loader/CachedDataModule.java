/*
 * Decides whether a data module's cache is stale from a save timestamp kept in CacheStore under
 * getKey(). load marks the instance as loaded and hands the request to the subclass's requestLoad,
 * after which isExpired reports false for the rest of this instance's life. touch records the
 * current time as the save time, and reset writes 0 so that a later check on an unloaded instance
 * finds the data stale.
 */
package app.remote.data.loader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import prefs.CacheStore;
import prefs.RequestData;

@SuppressLint("LongLogTag")
public abstract class CachedDataModule {

    public static final class LoadRequest {
        public final RequestData data;

        public LoadRequest(RequestData data) {
            this.data = data;
        }
    }

    public final Context context;

    /**
     * Set by load and never cleared here; once true, isExpired returns false without reading the
     * store.
     */
    public boolean loaded;

    // 保存缓存信息
    public String cacheKey;

    // Constructors.

    public CachedDataModule(Context context) {
        this.context = context;
    }

    public abstract boolean isEnabled();

    /**
     * 缓存键，需保证唯一
     */
    public abstract String getKey();

    public final Context getContext() {
        return context;
    }

    /**
     * The flag is set before requestLoad runs, so it is already true if the subclass loads
     * asynchronously or throws.
     */
    public final void load(LoadRequest request) {
        // 标记已经加载
        loaded = true;
        requestLoad(request);
    }

    /**
     * 数据的缓存时间（毫秒），小于 0 表示永不过期
     */
    public abstract long getExpiryMillis();

    /**
     * 判断该模块的数据是否过期，如果过期，需要拉取新的数据
     * 1. 如果本次生命周期内已经拉取过了，则这里认为是"没有过期"
     * 2. 否则根据 {@link #getExpiryMillis()} 判断是否过期
     */
    public final boolean isExpired() {
        if (loaded) {
            return false;
        }

        String key = getKey();
        boolean expired = false;

        // With a null or empty key there is no timestamp to read, so the module never counts as
        // expired.
        if (!TextUtils.isEmpty(key)) {
            long expiryMillis = getExpiryMillis();

            // A negative expiry means the data never expires, so expired stays false.
            if (expiryMillis >= 0) {
                CacheStore storage = CacheStore.INSTANCE;
                long savedAt = storage.getLong(
                        context,
                        key,
                        0
                );

                long now = System.currentTimeMillis();
                // Stale if the clock is earlier than the saved time or the age is past the window;
                // a missing entry reads as 0, so with expiryMillis 60000 the age equals the
                // current epoch time and the data is stale.
                expired = (now < savedAt) || (now - savedAt > expiryMillis);
            }
        }

        return expired;
    }

    /**
     * Storing 0 makes the next isExpired on an unloaded instance report stale for any non-negative
     * expiry.
     */
    public void reset() {
        CacheStore storage = CacheStore.INSTANCE;

        /**
         * 实际相当于将时间设置到了 1970-01-01T00:00:00.000Z
         */
        storage.putLong(
                context,
                getKey(),
                0
        );
    }

    /**
     * 执行数据加载，由子类实现具体加载逻辑
     *
     * @param request 请求实例
     */
    public abstract void requestLoad(LoadRequest request);

    public String getCacheKey() {
        return cacheKey;
    }

    /**
     * 将当前时间记录为缓存时间
     */
    public final void touch() {
        // Empty keys record nothing, matching isExpired, which ignores such modules.
        String key = getKey();
        if (TextUtils.isEmpty(key)) {
            return;
        }

        long now = System.currentTimeMillis();
        CacheStore storage = CacheStore.INSTANCE;
        storage.putLong(context, key, now);
    }
}
