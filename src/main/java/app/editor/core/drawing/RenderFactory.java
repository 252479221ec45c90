/*
 * Builds an ElementRef for a given element kind from the session, writer, surface, task runner,
 * paint style, tool context and color callback.
 */
package app.editor.core.drawing;

import app.colorpicker.ui.widget.ColorSelectCallback;
import app.editor.core.canvas.ToolContext;
import app.editor.core.canvas.host.EditSession;
import mitetro.tt8e8tzm.ezdes7.render.ElementWriter;
import support.async.core.tasks.TaskRunner;

public interface RenderFactory {
    ElementRef create(ElementKind owner, EditSession source, ElementWriter writer, ImageSurface surface, TaskRunner selection, PaintStyle paint, ToolContext target, ColorSelectCallback colorChannel);
}
