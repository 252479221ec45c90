package meltazo.wwaszwtn.zw;

public final class ezdes7 extends a8wt<io.reactivex.functions.Action> {
    public ezdes7(io.reactivex.functions.Action action) {
        super(action);
    }

    @Override
    public void ezdes7(io.reactivex.functions.Action action) {
        try {
            action.run();
        } catch (Throwable ex) {
            throw io.reactivex.internal.util.ExceptionHelper.wrapOrThrow(ex);
        }
    }
}
