/*
 * Builds each Renderable the editor records, one element class per RenderFactory method. Paints,
 * points, rectangles and paths are passed through the single shared copier before being stored.
 * Point arrays are cloned, and bitmaps are copied where shown. Four methods return an OpList of
 * two ops, whose first op, SetSize or ResetOp, is added ahead of the op that follows it.
 */
package app.image.editor.render.ops;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;

import app.drawing.engine.copy.Copier;
import app.photo.editor.model.BitmapItem;
import mitetro.tt8e8tzm.ezdes7.render.Renderable;
import mitetro.tt8e8tzm.ezdes7.render.RenderFactory;
import mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers.FontStyle;
import mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers.SerializablePath;
import app.editor.core.drawing.ResultHolder;
import drawing.app.editor.tools.shape.ShapeDrawer;
import app.ui.image.crop.bounds.FloodFillLocator;
import app.ui.image.crop.bounds.PointConverter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DefaultElementFactory implements RenderFactory {
    /**
     * One Copier per factory, shared by every create call.
     */
    public final Copier copier = new Copier();

    @Override
    public Renderable createText(String[] strArr, Paint paint, int i, float f, float f2, PointF pointF, float rotation, FontStyle fontStyle) {
        return new TextElement(strArr, this.copier.copyPaint(paint), i, f, f2, this.copier.copyPointF(pointF), rotation, fontStyle);
    }

    @Override
    public Renderable createBitmap(Bitmap bitmap) {
        // SetSize takes the source bitmap's dimensions and is added before FilteredBitmapElement.
        // When drawn, FilteredBitmapElement inserts a mutable copy of the bitmap as the new
        // current layer at index 0.
        OpList opList = new OpList();
        opList.addOp(new SetSize(bitmap.getWidth(), bitmap.getHeight()));
        opList.addOp(new FilteredBitmapElement(bitmap));
        return opList;
    }

    @Override
    public Renderable createMode(ModeEnum.Mode mode) {
        return new ModeEnum(mode);
    }

    @Override
    public Renderable createMaskComposite(Bitmap bitmap, Bitmap bitmap2) {
        return new MaskComposite(bitmap, bitmap2);
    }

    @Override
    public Renderable createPath(Paint paint, SerializablePath serializablePath) {
        return new DrawPath(this.copier.copyPaint(paint), this.copier.copyOf(serializablePath));
    }

    @Override
    public Renderable createArc(PointF pointF, float f, float f2, float f3) {
        // PointConverter turns the PointF into a Point before ClearRect stores it; the three
        // floats are passed through in order.
        return new ClearRect(PointConverter.toPoint(pointF), f, f2, f3);
    }

    @Override
    public Renderable createPoint(Paint paint, PointF pointF) {
        return new DrawPoint(this.copier.copyPaint(paint), this.copier.copyPointF(pointF));
    }

    @Override
    public Renderable getRect(ShapeDrawer shapeDrawer, Point point, RectF rectF, float f, Paint paint) {
        RectF copyRect = this.copier.copyRect(rectF);
        return new DrawLayer(shapeDrawer, point.x, point.y, copyRect, f, this.copier.copyPaint(paint));
    }

    @Override
    public Renderable createLine(EnumData.Kind kind) {
        return new EnumData(kind);
    }

    @Override
    public Renderable createSize(int i, int i2) {
        return new BlendLayers(i, i2);
    }

    @Override
    public Renderable createPolyline(Bitmap bitmap, List<PointF> list, float f, float f2, float f3) {
        // Each point goes through the copier into a new ArrayList, so later changes to the
        // caller's list do not reach TrailElement. The bitmap is copied as immutable ARGB_8888.
        ArrayList<PointF> arrayList = new ArrayList<>();
        Iterator<PointF> iterator = list.iterator();
        while (iterator.hasNext()) {
            arrayList.add(this.copier.copyPointF(iterator.next()));
        }
        // TrailElement reads f as the fade, f2 as the start size and f3 as the end size.
        return new TrailElement(bitmap.copy(Bitmap.Config.ARGB_8888, false), arrayList, f, f2, f3);
    }

    @Override
    public Renderable createColorOp(ResultHolder resultHolder, Context context, int color) {
        return new HostSyncOp(resultHolder, context, color);
    }

    @Override
    public Renderable createOffset(int i, int i2) {
        return new ResizeOp(i, i2);
    }

    @Override
    public Renderable createCircle(int i, int i2, Paint paint, float f) {
        // A new FloodFillLocator is made for each flood-fill element.
        return new ColorPickerElement(new FloodFillLocator(), this.copier.newPoint(i, i2), this.copier.copyPaint(paint), f);
    }

    @Override
    public Renderable createEmpty() {
        OpList opList = new OpList();
        // Reset comes before bitmap creation. createPadding sets a size at this place instead.
        opList.addOp(new ResetOp());
        opList.addOp(new CreateBitmapOp(this.copier));
        return opList;
    }

    @Override
    public Renderable createGroup(List<? extends BitmapItem> list) {
        OpList opList = new OpList();
        // The size comes from the first item only. The list must therefore be non-empty and its
        // first item must have a bitmap; an empty list throws IndexOutOfBoundsException here.
        Bitmap bitmap = list.get(0).getBitmap();
        opList.addOp(new SetSize(bitmap.getWidth(), bitmap.getHeight()));
        opList.addOp(new CopyBitmaps(list));
        return opList;
    }

    @Override
    public Renderable createMargin(int i, int i2) {
        return new LayerIndexOp(i, i2);
    }

    @Override
    public Renderable getBounds(int i, int i2, int i3, int i4, int i5) {
        return new CropRegion(i, i2, i3, i4, i5);
    }

    @Override
    public Renderable createPadding(int i, int i2) {
        OpList opList = new OpList();
        opList.addOp(new SetSize(i, i2));
        opList.addOp(new CreateBitmapOp(this.copier));
        return opList;
    }

    @Override
    public Renderable createPlacedBitmap(Bitmap bitmap, PointF pointF, float f, float f2, float f3) {
        // BitmapElement makes its own copy of the bitmap. f and f2 become the drawn width and
        // height, and f3 the rotation in degrees.
        return new BitmapElement(bitmap, PointConverter.toPoint(pointF), f, f2, f3);
    }

    @Override
    public Renderable createPoints(float[] fArr, Paint paint) {
        // The coordinate array is cloned, so later writes to fArr by the caller are not seen.
        return new DrawPoints(fArr.clone(), this.copier.copyPaint(paint));
    }
}
