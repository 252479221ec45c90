/*
 * Turns an upload reply into an ImageFileBean holding its "checksum" and "url"; a reply that is
 * not a JSONObject leaves both fields null.
 */
package meltazo.ezdes7.ezdes7.ezdes7.z6rts;

import meltazo.ezdes7.ezdes7.ezdes7.z6rts.AiPaintClient.ImageFileBean;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

public final class ImageFileResultParser extends Lambda<ImageFileBean> implements Function1<Object, ImageFileBean> {
        public static final ImageFileResultParser INSTANCE = new ImageFileResultParser();

        public ImageFileResultParser() {
            super(1);
        }

        @Override
        public final ImageFileBean invoke(Object object) {
            ImageFileBean imageFileBean = new ImageFileBean(null, null, 3, null);
            if (object instanceof JSONObject) {
                JSONObject jsonObject = (JSONObject) object;
                // optString gives "" when a key is missing, unlike the null kept for non-object
                // replies.
                imageFileBean.setCheckSum(jsonObject.optString("checksum"));
                imageFileBean.setUrl(jsonObject.optString("url"));
            }
            return imageFileBean;
        }
    }
