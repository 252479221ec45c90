/*
 * Declares a single method, createRenderer, which returns a PathRenderer.
 */
package app.ui.image.crop.bounds;

public interface Locator {
    PathRenderer createRenderer();
}
