/*
 * Fills the ai_word request body with a nonce, a timestamp, the image URL, the user id and the
 * fixed interrogateModel "clip". Each invoke generates a fresh random UUID nonce and the current
 * time in milliseconds as a string, so repeated calls on one builder produce different bodies.
 */
package meltazo.ezdes7.ezdes7.ezdes7.z6rts;

import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

public final class ImageWordRequestBuilder extends Lambda implements Function1 {
        public final String $imageUrl;
        public final String $userId;

        public ImageWordRequestBuilder(String imageUrl, String userId) {
            super(1);
            this.$imageUrl = imageUrl;
            this.$userId = userId;
        }

        public final void buildRequest(JSONObject jsonObject) {
            try {
                jsonObject.put("nonce", UUID.randomUUID().toString());
                jsonObject.put("timestamp", String.valueOf(System.currentTimeMillis()));
                jsonObject.put("initImageUrl", this.$imageUrl);
                jsonObject.put("userId", this.$userId);
                jsonObject.put("interrogateModel", "clip");
            } catch (Throwable thrown) {
                // A JSONException or other throwable from put is rethrown as-is rather than
                // wrapped.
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
