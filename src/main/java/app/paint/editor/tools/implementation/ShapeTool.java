package app.paint.editor.tools.implementation;

/**
 * A shape tool with a guided mode, which the host turns on before the shape is finished.
 */
public interface ShapeTool {

    void setGuided(boolean guided);
}
