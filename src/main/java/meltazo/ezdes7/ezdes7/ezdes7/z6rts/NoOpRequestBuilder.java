/*
 * Request builder for uploads that need no body fields; invoke still casts its argument to
 * JSONObject before doing nothing.
 */
package meltazo.ezdes7.ezdes7.ezdes7.z6rts;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

public final class NoOpRequestBuilder extends Lambda implements Function1 {
        public static final NoOpRequestBuilder INSTANCE = new NoOpRequestBuilder();

        public NoOpRequestBuilder() {
            super(1);
        }

        public final void buildRequest(JSONObject jsonObject) {
        }

        @Override
        public Object invoke(Object object) {
            buildRequest((JSONObject) object);
            return Unit.INSTANCE;
        }
    }
