package app.core.main.mvp.base;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

import app.client.core.feature.context.ContextProvider;
import app.core.main.mvp.presenter.Attachable;

/**
 * A presenter whose work runs as coroutines on the main thread; released, it cancels them.
 */
public abstract class CoroutinePresenter implements Attachable {
    private CoroutineScope scope = newScope();

    private static CoroutineScope newScope() {
        return CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob((Job) null).plus(Dispatchers.getMain()));
    }

    public final Job launch(Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> block) {
        return BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }

    @Override
    public void attach(ContextProvider contextProvider) {
    }

    @Override
    public void detach(ContextProvider contextProvider) {
    }

    @Override
    public void release() {
        CoroutineScopeKt.cancel(scope, null);
        scope = newScope();
    }
}
