package app.editor.core.drawing;

import app.colorpicker.ui.widget.ColorSelectCallback;
import app.editor.core.drawing.views.PanelView;
import mitetro.tt8e8tzm.ezdes7.render.ElementWriter;

/**
 * Builds one ElementRef from the owner, views, writer, surface, paint and render target given.
 */
public interface RenderFactory {
    ElementRef create(StrokeOwner owner, PanelView source, ElementWriter writer, ImageSurface surface, easn4w.dmaznaa.ezdes7.wwaszwtn.ezdes7 selection, PaintStyle paint, RenderTarget target, ColorSelectCallback colorChannel);
}
