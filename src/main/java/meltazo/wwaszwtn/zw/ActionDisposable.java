/*
 * A disposable that runs an RxJava Action once, when it is first disposed.
 */
package meltazo.wwaszwtn.zw;

public final class ActionDisposable extends ReferenceDisposable<io.reactivex.functions.Action> {
    public ActionDisposable(io.reactivex.functions.Action action) {
        super(action);
    }

    @Override
    public void onDisposed(io.reactivex.functions.Action action) {
        try {
            action.run();
        } catch (Throwable ex) {
            // Errors are rethrown, and checked exceptions come out wrapped in a RuntimeException.
            throw io.reactivex.internal.util.ExceptionHelper.wrapOrThrow(ex);
        }
    }
}
