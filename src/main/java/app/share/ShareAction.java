package app.share;

/**
 * Single entry point for the share implementations; callers only ever invoke perform.
 */
public interface ShareAction {
    void perform();
}
