package meltazo.wwaszwtn.zw;

public final class tt8e8tzm extends a8wt<Runnable> {
    public tt8e8tzm(Runnable runnable) {
        super(runnable);
    }

    @Override
    public String toString() {
        return "RunnableDisposable(disposed=" + isDisposed() + ", " + get() + ")";
    }

    @Override
    public void ezdes7(Runnable runnable) {
        runnable.run();
    }
}
