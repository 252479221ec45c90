/*
 * Turns an ai_paint reply into an AiCreateBean by delegating to AiPaintClient.parseCreateBean
 * through its static bridge, so a non-object reply gives an empty id.
 */
package meltazo.ezdes7.ezdes7.ezdes7.z6rts;

import meltazo.ezdes7.ezdes7.ezdes7.z6rts.AiPaintClient.AiCreateBean;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CreateResultParser extends Lambda<AiCreateBean> implements Function1<Object, AiCreateBean> {
        public static final CreateResultParser INSTANCE = new CreateResultParser();

        public CreateResultParser() {
            super(1);
        }

        @Override
        public final AiCreateBean invoke(Object object) {
            return AiPaintClient.parseCreateBeanStatic(AiPaintClient.INSTANCE, object);
        }
    }
