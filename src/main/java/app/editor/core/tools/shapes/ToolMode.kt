package app.editor.core.tools.shapes

import app.editor.core.drawing.ElementKind

/**
 * The kind of element a tool draws, for tools that name it as a property.
 */
interface ToolMode {
    val mode: ElementKind?
}
