package app.editor.core.canvas.host;

/**
 * What happened to the drawing's elements: cleared (a new drawing) or the last one undone.
 */
public enum ElementEvent {
    CLEARED,
    UNDONE
}
