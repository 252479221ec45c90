/*
 * Supplies a Locator whose createRenderer returns a new FloodFill on every call.
 */
package app.ui.image.crop.bounds;

public final class FloodFillLocator implements Locator {
    @Override
    public PathRenderer createRenderer() { return new FloodFill(); }
}
