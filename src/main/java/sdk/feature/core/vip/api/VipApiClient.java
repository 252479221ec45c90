/*
 * Passes its eight arguments unchanged to the VipOrderApiClient constructor and adds nothing, so
 * all of its behavior comes from that superclass.
 */
package sdk.feature.core.vip.api;

import client.core.lib.net.vip.VipOrderApiClient;

/**
 * The VIP module's name for {@link VipOrderApiClient}.
 */
public final class VipApiClient extends VipOrderApiClient {
    public VipApiClient(String goodsUrl, String payUrl, String refundUrl, String syncUrl, String submitUrl,
                        String ordersUrl, int defaults, Object marker) {
        super(goodsUrl, payUrl, refundUrl, syncUrl, submitUrl, ordersUrl, defaults, marker);
    }
}
