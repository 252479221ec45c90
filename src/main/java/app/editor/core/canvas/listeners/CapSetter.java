package app.editor.core.canvas.listeners;

import android.graphics.Paint;

import app.editor.core.tools.shapes.ToolBase;
import app.editor.core.drawing.views.PaintTarget;

/**
 * Passes the stroke width and cap chosen in a tool's panel on to the tool.
 */
public final class CapSetter implements PaintTarget.StyleSetter {

    public final ToolBase tool;

    public CapSetter(ToolBase tool) {
        this.tool = tool;
    }

    @Override
    public void setValue(int value) {
        tool.changeStrokeWidth(value);
    }

    @Override
    public void setCap(Paint.Cap cap) {
        tool.onCapChanged(cap);
    }
}
