/*
 * Runs on the IO dispatcher for LoadOrdersCoroutine and returns the repository's query result for
 * the loader's current page, with a fixed page size of 10. It has no suspension point, so it
 * completes in a single step. Exceptions from the query propagate to the calling coroutine, which
 * reports them through its error callback.
 */
package app.core.main.mvp.presenter;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import trade.chatgpt.matrix.base.bean.VipOrder;

import framework.core.app.impl.StringDecoder;
import app.client.core.feature.model.ListHolder;

public final class LoadOrdersWorker extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super ListHolder<VipOrder>>, Object> {
    public int label;
    public final VipOrderLoader loader;

    public LoadOrdersWorker(VipOrderLoader vipOrderLoader, Continuation<? super LoadOrdersWorker> continuation) {
        super(2, (Continuation) continuation);
        this.loader = vipOrderLoader;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        Function2 loadOrdersWorker = new LoadOrdersWorker(this.loader, (Continuation) continuation);
        return (Continuation) loadOrdersWorker;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super ListHolder<VipOrder>> continuation) {
        return ((LoadOrdersWorker) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Only step 0 exists; a second resume is rejected.
        if (this.label != 0) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        ResultKt.throwOnFailure(obj);
        // The counter is read at run time, so it is the value LoadOrdersCoroutine set just before
        // dispatch. For example, after one append this asks for page 2 with 10 items per page.
        return this.loader.getRepository().queryOrders(VipOrderLoader.getCount(this.loader), 10);
    }
}
