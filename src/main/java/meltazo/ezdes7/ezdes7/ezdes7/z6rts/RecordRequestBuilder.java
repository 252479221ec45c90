/*
 * Fills the ai_word record query body with a fresh random UUID nonce, the current time in
 * milliseconds as a string, and the task id given at construction.
 */
package meltazo.ezdes7.ezdes7.ezdes7.z6rts;

import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

public final class RecordRequestBuilder extends Lambda implements Function1 {
        public final String $taskId;

        public RecordRequestBuilder(String taskId) {
            super(1);
            this.$taskId = taskId;
        }

        public final void buildRequest(JSONObject jsonObject) {
            try {
                jsonObject.put("nonce", UUID.randomUUID().toString());
                jsonObject.put("timestamp", String.valueOf(System.currentTimeMillis()));
                jsonObject.put("taskId", this.$taskId);
            } catch (Throwable thrown) {
                // Checked JSON errors from put are rethrown unchanged.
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
