package meltazo.wwaszwtn.zw;

/**
 * 一次性资源表示/实现的工具类。
 */
public final class d877mdtae {
    /**
     * 传入一个执行函数 dmaznaa.ezdes7 构造一个一次性资源，该一次性资源释放的时候执行这个函数。
     * @param action 执行函数
     */
    public static io.reactivex.disposables.Disposable at4(io.reactivex.functions.Action action) {
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(action, "run is null");
        return new ezdes7(action);
    }

    /**
     * 通过 Runnable 方式构造一次性资源，该一次性资源释放的时候执行这个 Runnable。
     */
    public static io.reactivex.disposables.Disposable d877mdtae(Runnable runnable) {
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(runnable, "run is null");
        return new tt8e8tzm(runnable);
    }

    public static io.reactivex.disposables.Disposable ezdes7() {
        return io.reactivex.internal.disposables.EmptyDisposable.INSTANCE;
    }

    /**
     * 以空 Runnable 构造一次性资源。
     */
    public static io.reactivex.disposables.Disposable wwaszwtn() {
        return d877mdtae.d877mdtae(io.reactivex.internal.functions.Functions.EMPTY_RUNNABLE);
    }
}
