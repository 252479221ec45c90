/*
 * Provides the stateless zero-argument factory for ApiClient2's synchronized lazy holder; each
 * invoke constructs a new ApiClient2 through its marker constructor.
 */
package app.sdk.core.network.api;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ApiClient2LazyInitializer extends Lambda<ApiClient2> implements Function0<ApiClient2> {


    public static final ApiClient2LazyInitializer INSTANCE = new ApiClient2LazyInitializer();

    public ApiClient2LazyInitializer() {
        super(0);
    }

    @Override
    public final ApiClient2 invoke() {
        return new ApiClient2(null);
    }
}
