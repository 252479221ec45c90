/*
 * One-argument function that UploadClient installs as its cookie provider; it passes the key and
 * the SDK context to ShopConfig.resolveHost and uses the result as the Cookie value.
 */
package meltazo.ezdes7.ezdes7.ezdes7;

import app.sdk.core.SdkFacade;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class HostLookup extends Lambda<String> implements Function1<String, String> {
    public static final HostLookup INSTANCE = new HostLookup();

    public HostLookup() {
        super(1);
    }

    @Override
    public final String invoke(String key) {
        return ShopConfig.resolveHost(ShopConfig.INSTANCE, SdkFacade.getContext(), key);
    }
}
