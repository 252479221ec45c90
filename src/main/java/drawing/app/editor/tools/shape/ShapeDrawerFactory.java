/*
 * Returns a new ShapeDrawer on every call for a rectangle, oval, heart or star type. Any other
 * value throws NoWhenBranchMatchedException, and a null type throws NullPointerException from the
 * enum switch.
 */
package drawing.app.editor.tools.shape;

import kotlin.NoWhenBranchMatchedException;

public final class ShapeDrawerFactory {
    public final ShapeDrawer create(ShapeType type) {
        switch (type) {
            case RECT: {
                return new RectDrawer();
            }
            case OVAL: {
                return new OvalDrawer();
            }
            case HEART: {
                return new HeartDrawer();
            }
            case STAR: {
                return new StarDrawer();
            }
            default: {
                throw new NoWhenBranchMatchedException();
            }
        }
    }
}
