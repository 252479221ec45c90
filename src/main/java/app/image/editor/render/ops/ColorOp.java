/*
 * A Renderable operation that also exposes its colour as an int.
 */
package app.image.editor.render.ops;

import mitetro.tt8e8tzm.ezdes7.render.Renderable;

public interface ColorOp extends Renderable {
    int getColor();
}
