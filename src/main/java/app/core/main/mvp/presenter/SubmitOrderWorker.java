/*
 * Carries the order fields from SubmitOrderCoroutine onto the IO dispatcher and makes one
 * repository submitOrder call, returning its SubmitResult as the coroutine result. There is no
 * suspension point, so the body runs in one step. Any exception from the repository surfaces to
 * the calling coroutine, which turns it into a failed callback. create copies every field into a
 * new instance for each run.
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
import app.core.main.data.entity.SubmitResult;

public final class SubmitOrderWorker extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super SubmitResult>, Object> {
    public final String activityId;
    public final VipOrder order;
    public final String orderId;
    public final String payMethod;
    public final int position;
    public final String productId;
    public int label;
    /**
     * Supplies the repository, which is read when the body runs rather than at construction.
     */
    public final VipOrderSubmitter submitter;

    public SubmitOrderWorker(VipOrderSubmitter vipOrderSubmitter, VipOrder vipOrder, String payMethod, String productId, String activityId, int position, String orderId, Continuation<? super SubmitOrderWorker> continuation) {
        super(2, (Continuation) continuation);
        this.submitter = vipOrderSubmitter;
        this.order = vipOrder;
        this.payMethod = payMethod;
        this.productId = productId;
        this.activityId = activityId;
        this.position = position;
        this.orderId = orderId;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        Function2 submitOrderWorker = new SubmitOrderWorker(this.submitter, this.order, this.payMethod, this.productId, this.activityId, this.position, this.orderId, (Continuation) continuation);
        return (Continuation) submitOrderWorker;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super SubmitResult> continuation) {
        return ((SubmitOrderWorker) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Only one step exists; any later resume is rejected.
        if (this.label != 0) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        ResultKt.throwOnFailure(obj);
        // All arguments are forwarded unchanged; position carries the number passed to
        // submitVipOrder.
        return this.submitter.getRepository().submitOrder(this.order, this.payMethod, this.productId, this.activityId, this.position, this.orderId);
    }
}
