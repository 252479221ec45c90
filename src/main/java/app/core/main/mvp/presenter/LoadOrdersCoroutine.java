/*
 * Loads one page of VIP orders for a VipOrderLoader as a resumable coroutine body. It sets the
 * loader's page counter, runs LoadOrdersWorker on the IO dispatcher through withContext, and when
 * the result comes back hands the ListHolder to onSuccess. Every failure path ends in onError with
 * the localized load-failed text: an exception before suspension, a failed resumption, a null
 * list, or an exception thrown by onSuccess itself. The label field records which step to resume
 * at, and create copies the captured arguments into a fresh instance so each launch starts at step
 * 0.
 */
package app.core.main.mvp.presenter;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import trade.chatgpt.matrix.base.bean.VipOrder;

import app.sdk.core.SdkFacade;
import framework.core.app.impl.StringDecoder;
import app.client.core.feature.model.ListHolder;
import sdk.feature.core.vip.StyleIds;

public final class LoadOrdersCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * Resume point: 0 before the IO call, 1 after it; any other value is rejected in the default
     * branch.
     */
    public int label;
    public final boolean append;
    public final VipOrderLoader loader;
    public final Function1<String, Unit> onError;
    public final Function1<ListHolder<VipOrder>, Unit> onSuccess;

    public LoadOrdersCoroutine(boolean append, VipOrderLoader vipOrderLoader, Function1<? super String, Unit> onError, Function1<? super ListHolder<VipOrder>, Unit> onSuccess, Continuation<? super LoadOrdersCoroutine> continuation) {
        // Arity 2 matches the (CoroutineScope, Continuation) shape of Function2.
        super(2, (Continuation) continuation);
        this.append = append;
        this.loader = vipOrderLoader;
        this.onError = (Function1<String, Unit>) onError;
        this.onSuccess = (Function1<ListHolder<VipOrder>, Unit>) (Function1) onSuccess;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        Function2 loadOrdersCoroutine = new LoadOrdersCoroutine(this.append, this.loader, this.onError, this.onSuccess, (Continuation) continuation);
        return (Continuation) loadOrdersCoroutine;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // Each invocation builds a fresh instance through create, so label always starts at 0, and
        // then runs the first step directly.
        return ((LoadOrdersCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutine_suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(obj);
                try {
                    // Paging rule: appending moves to the next page, anything else restarts at
                    // page 1. For example, count 3 with append becomes 4, and without append it
                    // becomes 1. The counter is written before the query runs and keeps its new
                    // value if the query fails.
                    if (this.append) {
                        VipOrderLoader.setCount(this.loader, VipOrderLoader.getCount(this.loader) + 1);
                    } else {
                        VipOrderLoader.setCount(this.loader, 1);
                    }
                    CoroutineDispatcher io = Dispatchers.getIO();
                    Function2 loadOrdersWorker = new LoadOrdersWorker(this.loader, null);
                    // Set before calling withContext so that, if the call suspends, the resumption
                    // lands in case 1.
                    this.label = 1;
                    obj = BuildersKt.withContext(io, loadOrdersWorker, this);
                    // Suspended: return the marker; the worker's result arrives later as obj in
                    // case 1.
                    if (obj == coroutine_suspended) {
                        return coroutine_suspended;
                    }
                } catch (Exception e) {
                    this.onError.invoke(SdkFacade.getContext().getString(StyleIds.LOAD_FAILED));
                    return Unit.INSTANCE;
                }
                break;
            case 1:
                try {
                    // An exception from the worker reaches here as a failed Result, is rethrown,
                    // and is turned into onError.
                    ResultKt.throwOnFailure(obj);
                } catch (Exception e) {
                    this.onError.invoke(SdkFacade.getContext().getString(StyleIds.LOAD_FAILED));
                    return Unit.INSTANCE;
                }
                break;
            default:
                throw new IllegalStateException(StringDecoder.decode(""));
        }
        try {
            // Reached with obj holding the worker's list, either directly from withContext or
            // after resumption.
            ListHolder listHolder = (ListHolder) obj;
            if (listHolder == null) {
                this.onError.invoke(SdkFacade.getContext().getString(StyleIds.LOAD_FAILED));
                return Unit.INSTANCE;
            }
            // An exception thrown by onSuccess is caught below and also reported through onError.
            this.onSuccess.invoke(listHolder);
        } catch (Exception e) {
            this.onError.invoke(SdkFacade.getContext().getString(StyleIds.LOAD_FAILED));
        }
        return Unit.INSTANCE;
    }
}
