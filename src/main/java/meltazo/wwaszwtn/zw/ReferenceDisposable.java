/*
 * Holds a resource in an AtomicReference where null means disposed, so onDisposed runs at most
 * once.
 */
package meltazo.wwaszwtn.zw;

import java.util.concurrent.atomic.AtomicReference;

/**
 * 基于 AtomicReference 的一次性资源容器实现。
 *
 * @param <T> 资源类型。
 */
public abstract class ReferenceDisposable<T> extends AtomicReference<T> implements io.reactivex.disposables.Disposable {
    public ReferenceDisposable(T value) {
        // A null value is refused, since the object would then start out disposed.
        super(io.reactivex.internal.functions.ObjectHelper.requireNonNull(value, "value is null"));
    }

    @Override
    public final boolean isDisposed() {
        return get() == null;
    }

    @Override
    public final void dispose() {
        if (get() == null) {
            return;
        }
        // Among racing callers only one gets a non-null value back, so onDisposed runs once.
        T t = getAndSet(null);
        if (t != null) {
            onDisposed(t);
        }
    }

    /**
     * 释放 value 的钩子方法。
     *
     * @param t 资源
     */
    public abstract void onDisposed(T t);
}
