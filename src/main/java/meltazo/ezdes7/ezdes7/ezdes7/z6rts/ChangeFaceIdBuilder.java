/*
 * Fills a request body with the given id under "id", for fetchPaintResult's JSON post; invoke
 * casts its argument to JSONObject and returns Unit.
 */
package meltazo.ezdes7.ezdes7.ezdes7.z6rts;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

public final class ChangeFaceIdBuilder extends Lambda implements Function1 {
        public final String $id;

        public ChangeFaceIdBuilder(String id) {
            super(1);
            this.$id = id;
        }

        public final void buildRequest(JSONObject jsonObject) {
            try {
                jsonObject.put("id", this.$id);
            } catch (Throwable thrown) {
                // Any throwable from put, such as a JSONException, is rethrown unchanged without
                // wrapping.
                throw sneakyThrow(thrown);
            }
        }

        @Override
        public Object invoke(Object object) {
            buildRequest((JSONObject) object);
            return Unit.INSTANCE;
        }

        // Lets the checked JSONException pass through invoke undeclared.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
