package app.drawing.board.render.model;

/** The part of the drawing an element writer is set to. */
public final class Section {
}
