/*
 * Factory methods that wrap actions or runnables as run-once disposables, or that return an
 * already disposed or a no-op disposable.
 */
package meltazo.wwaszwtn.zw;

/**
 * 一次性资源表示/实现的工具类。
 */
public final class Disposables {
    /**
     * 传入一个执行函数 Action 构造一个一次性资源，该一次性资源释放的时候执行这个函数。
     * @param action 执行函数
     */
    public static io.reactivex.disposables.Disposable fromAction(io.reactivex.functions.Action action) {
        // A null action fails here with a NullPointerException instead of failing at disposal.
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(action, "run is null");
        return new ActionDisposable(action);
    }

    /**
     * 通过 Runnable 方式构造一次性资源，该一次性资源释放的时候执行这个 Runnable。
     */
    public static io.reactivex.disposables.Disposable fromRunnable(Runnable runnable) {
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(runnable, "run is null");
        return new RunnableDisposable(runnable);
    }

    public static io.reactivex.disposables.Disposable disposed() {
        // A shared instance that already reports itself disposed, unlike empty().
        return io.reactivex.internal.disposables.EmptyDisposable.INSTANCE;
    }

    /**
     * 以空 Runnable 构造一次性资源。
     */
    public static io.reactivex.disposables.Disposable empty() {
        // Returns a new, not yet disposed object on each call; disposing it runs a no-op.
        return Disposables.fromRunnable(io.reactivex.internal.functions.Functions.EMPTY_RUNNABLE);
    }
}
