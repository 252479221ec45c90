/*
 * A disposable that runs its Runnable the first time it is disposed.
 */
package meltazo.wwaszwtn.zw;

public final class RunnableDisposable extends ReferenceDisposable<Runnable> {
    public RunnableDisposable(Runnable runnable) {
        super(runnable);
    }

    @Override
    public String toString() {
        // After dispose the reference is null, so this prints disposed=true and null.
        return "RunnableDisposable(disposed=" + isDisposed() + ", " + get() + ")";
    }

    @Override
    public void onDisposed(Runnable runnable) {
        runnable.run();
    }
}
