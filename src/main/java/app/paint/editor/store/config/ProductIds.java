package app.paint.editor.store.config;

/**
 * The store's product that unlocks saving a drawing and the AI request.
 */
public final class ProductIds {
    public static final String UNLOCK = "paint_unlock";

    public static String getUnlockProductId() {
        return UNLOCK;
    }
}
