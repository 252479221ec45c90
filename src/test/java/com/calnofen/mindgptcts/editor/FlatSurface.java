package com.calnofen.mindgptcts.editor;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;

import app.editor.core.canvas.host.EditSession;
import app.editor.core.drawing.ImageSurface;
import app.editor.core.ui.Bounds;
import app.photo.editor.model.ItemList;

/** The drawing as the editor tests' tools see it: the current layer of the stack, unzoomed and unrotated. */
public final class FlatSurface implements ImageSurface {
    private final ItemList layers;
    private final EditSession session;

    public FlatSurface(ItemList layers, EditSession session) {
        this.layers = layers;
        this.session = session;
    }

    @Override public EditSession getEditor() { return session; }
    @Override public int getDensity() { return layers.getHeight(); }
    @Override public Bitmap getBitmap() { return layers.getCurrent().getBitmap(); }
    @Override public Bitmap getPreview() { return getBitmap(); }
    @Override public int getImageWidth() { return layers.getWidth(); }
    @Override public int getImageHeight() { return layers.getHeight(); }
    @Override public int getImageRotation() { return 0; }
    @Override public float getZoom() { return 1f; }
    @Override public PointF mapPoint(PointF point) { return point; }
    @Override public PointF unmapPoint(PointF point) { return point; }
    @Override public boolean contains(PointF p) { return p.x >= 0 && p.y >= 0 && p.x < getImageWidth() && p.y < getImageHeight(); }
    @Override public boolean intersects(RectF rect) { return RectF.intersects(rect, new RectF(0, 0, getImageWidth(), getImageHeight())); }
    @Override public float getScale() { return 1f; }
    @Override public void setScale(float scale) { }
    @Override public ItemList getItemList() { return layers; }
    @Override public void invalidate() { }
    @Override public void recycle() { }
    @Override public Bounds getBounds() { return new Bounds(getImageWidth() / 2f, 0f, getImageHeight() / 2f, 0f, 1f); }
}
