package app.editor.core.tools.shapes

import app.editor.core.drawing.ElementKind

/**
 * A tool whose kind Kotlin subclasses give as a property.
 */
interface KindOwner {
    val kind: ElementKind
}
