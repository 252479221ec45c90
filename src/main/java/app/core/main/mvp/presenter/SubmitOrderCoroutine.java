/*
 * Submits a VIP order through a VipOrderSubmitter and reports the outcome to a callback that takes
 * a success flag and a message. The first step hands every captured order field to
 * SubmitOrderWorker on the IO dispatcher through withContext. The second step, reached either
 * inline or on resumption, reads the SubmitResult. The callback gets (isSuccess, null) when a
 * result arrives, and (false, localized submit-failed text) when the call throws, the resumption
 * fails or the result is null. label tracks the resume point, and create rebuilds the instance
 * from the captured fields.
 */
package app.core.main.mvp.presenter;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import trade.chatgpt.matrix.base.bean.VipOrder;

import app.sdk.core.SdkFacade;
import framework.core.app.impl.StringDecoder;
import app.core.main.data.entity.SubmitResult;
import sdk.feature.core.vip.StyleIds;

public final class SubmitOrderCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final String activityId;
    /**
     * Receives (success, message); message is null whenever a SubmitResult was obtained, even when
     * its isSuccess is false.
     */
    public final Function2<Boolean, String, Unit> callback;
    public final VipOrder order;
    public final String orderId;
    public final String payMethod;
    /**
     * Passed through unchanged to the worker and from there to the repository.
     */
    public final int position;
    public final String productId;
    public int label;
    public final VipOrderSubmitter submitter;

    public SubmitOrderCoroutine(Function2<? super Boolean, ? super String, Unit> callback, VipOrderSubmitter vipOrderSubmitter, VipOrder vipOrder, String payMethod, String productId, String activityId, int position, String orderId, Continuation<? super SubmitOrderCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.callback = (Function2<Boolean, String, Unit>) callback;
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
        Function2 submitOrderCoroutine = new SubmitOrderCoroutine(this.callback, this.submitter, this.order, this.payMethod, this.productId, this.activityId, this.position, this.orderId, (Continuation) continuation);
        return (Continuation) submitOrderCoroutine;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // Runs the first step on a fresh copy so label starts at 0.
        return ((SubmitOrderCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutine_suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(obj);
                try {
                    CoroutineDispatcher io = Dispatchers.getIO();
                    Function2 submitOrderWorker = new SubmitOrderWorker(this.submitter, this.order, this.payMethod, this.productId, this.activityId, this.position, this.orderId, null);
                    // Must be set before withContext so that a suspended call resumes in case 1.
                    this.label = 1;
                    obj = BuildersKt.withContext(io, submitOrderWorker, this);
                    // If the IO call suspended, return the marker and wait; the SubmitResult comes
                    // back as obj in case 1.
                    if (obj == coroutine_suspended) {
                        return coroutine_suspended;
                    }
                } catch (Exception e) {
                    this.callback.invoke(Boxing.boxBoolean(false), SdkFacade.getContext().getString(StyleIds.SUBMIT_FAILED));
                    return Unit.INSTANCE;
                }
                break;
            case 1:
                try {
                    // Rethrows a failure from the worker so it becomes a false callback.
                    ResultKt.throwOnFailure(obj);
                } catch (Exception e) {
                    this.callback.invoke(Boxing.boxBoolean(false), SdkFacade.getContext().getString(StyleIds.SUBMIT_FAILED));
                    return Unit.INSTANCE;
                }
                break;
            default:
                throw new IllegalStateException(StringDecoder.decode(""));
        }
        try {
            SubmitResult submitResult = (SubmitResult) obj;
            // A null result is reported the same way as a thrown failure.
            if (submitResult == null) {
                this.callback.invoke(Boxing.boxBoolean(false), SdkFacade.getContext().getString(StyleIds.SUBMIT_FAILED));
                return Unit.INSTANCE;
            }
            // If the callback throws here, the catch below invokes it a second time with false and
            // the failure text.
            this.callback.invoke(Boxing.boxBoolean(submitResult.isSuccess()), null);
        } catch (Exception e) {
            this.callback.invoke(Boxing.boxBoolean(false), SdkFacade.getContext().getString(StyleIds.SUBMIT_FAILED));
        }
        return Unit.INSTANCE;
    }
}
