package app.paint.editor.store.config;

import framework.core.app.impl.StringDecoder;

/**
 * The store's product that unlocks saving a drawing and the AI request.
 */
public final class ProductIds {
    public static final String UNLOCK = StringDecoder.decode("");

    public static String getUnlockProductId() {
        return UNLOCK;
    }
}
