/*
 * Maps a paint-result reply to an AiImageResult taken from the first element of the "changeImages"
 * array. For {"changeImages":[{"url":"u","thumbUrl":"t"}]} the result is ("u", "t"); a non-object
 * reply, a missing or empty array, or a non-object first element gives ("", "").
 */
package meltazo.ezdes7.ezdes7.ezdes7.z6rts;

import app.ai.draw.common.model.AiImageResult;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ChangeImageResultParser extends Lambda<AiImageResult> implements Function1<Object, AiImageResult> {
        public static final ChangeImageResultParser INSTANCE = new ChangeImageResultParser();

        public ChangeImageResultParser() {
            super(1);
        }

        @Override
        public final AiImageResult invoke(Object object) {
            JSONObject firstImage;
            String url = null;
            String thumbUrl = null;
            if (object instanceof JSONObject) {
                JSONArray changeImages = ((JSONObject) object).optJSONArray("changeImages");
                if (changeImages == null) {
                    firstImage = null;
                } else {
                    firstImage = changeImages.optJSONObject(0);
                }
                if (firstImage != null) {
                    // optString returns "" for a missing key, so once a first image exists neither
                    // value stays null.
                    url = firstImage.optString("url");
                    thumbUrl = firstImage.optString("thumbUrl");
                }
            }
            if (url == null) {
                url = "";
            }
            if (thumbUrl == null) {
                thumbUrl = "";
            }
            return new AiImageResult(url, thumbUrl);
        }
    }
