/*
 * Maps an ai_word submit reply to an Image2KeyWordBean, with "id" as id and "output" as keyword. A
 * JSONObject missing these keys gives "", and a reply that is not a JSONObject gives null for
 * both.
 */
package meltazo.ezdes7.ezdes7.ezdes7.z6rts;

import meltazo.ezdes7.ezdes7.ezdes7.z6rts.AiPaintClient.Image2KeyWordBean;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

public final class WordResultParser extends Lambda<Image2KeyWordBean> implements Function1<Object, Image2KeyWordBean> {
        public static final WordResultParser INSTANCE = new WordResultParser();

        public WordResultParser() {
            super(1);
        }

        @Override
        public final Image2KeyWordBean invoke(Object object) {
            if (object instanceof JSONObject) {
                JSONObject jsonObject = (JSONObject) object;
                return new Image2KeyWordBean(jsonObject.optString("id"), jsonObject.optString("output"));
            }
            return new Image2KeyWordBean(null, null);
        }
    }
