/*
 * Supplies a new, empty, mutable ArrayList of VipOrder each time it is invoked, as a zero-argument
 * Kotlin function that the order activity uses to start its lazy list.
 */
package chatgpt;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import trade.chatgpt.matrix.base.bean.VipOrder;

public final class OrderListProvider extends Lambda<List<VipOrder>> implements Function0<List<VipOrder>> {
    public static final OrderListProvider INSTANCE = new OrderListProvider();

    public OrderListProvider() {
        // The 0 given to Lambda is the function's arity, matching Function0.
        super(0);
    }

    @Override
    public final List<VipOrder> invoke() {
        return new ArrayList<>();
    }
}
