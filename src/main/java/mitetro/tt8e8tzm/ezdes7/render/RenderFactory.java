/*
 * Declares one creation method per kind of drawable element, each taking the raw data that element
 * needs, such as bitmaps, points, paints, paths or sizes. Each returns the element as a
 * Renderable, so callers see only draw(Canvas, ItemList) and never the concrete type.
 */
package mitetro.tt8e8tzm.ezdes7.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;

import app.editor.core.drawing.ResultHolder;
import drawing.app.editor.tools.shape.ShapeDrawer;
import app.photo.editor.model.BitmapItem;
import app.image.editor.render.ops.EnumData;
import app.image.editor.render.ops.ModeEnum;
import mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers.FontStyle;
import mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers.SerializablePath;

import java.util.List;

/**
 * 绘图元素工厂接口——创建各类可绘制元素
 */
public interface RenderFactory {

    /**
     * 创建空元素
     */
    Renderable createEmpty();

    /**
     * 模式元素
     */
    Renderable createMode(ModeEnum.Mode mode);

    /**
     * 位图元素
     */
    Renderable createBitmap(Bitmap bitmap);

    /**
     * 在指定位置绘制位图
     * @param bitmap 位图
     * @param position 位置
     */
    Renderable createPlacedBitmap(Bitmap bitmap, PointF position, float scale, float drawIndexX, float drawIndexY);
    /**
     * 位置偏移
     */
    Renderable createOffset(int offsetX,int offsetY);

    /**
     * 尺寸元素
     */
    Renderable createSize(int width, int height);

    /**
     * All five arguments are ints, so callers holding float coordinates must convert before
     * calling.
     */
    Renderable getBounds(int currentX,int currentY,int baseX,int baseY,int size);

    /**
     * 文字元素
     */
    Renderable createText(String[]lines,Paint paint,int padding,float width,float height,PointF position,float rotate,FontStyle fontStyle);

    /**
     * 边距元素
     */
    Renderable createMargin(int baseX,int baseY);

    Renderable createPadding(int padding,int size);
    /**
     * Window size arrives as an integer Point, while the bounds are a float RectF.
     */
    Renderable getRect(ShapeDrawer shapeDrawer,Point windowSize, RectF bounds, float strokeWidth, Paint paint);

    Renderable createLine(EnumData.Kind lines);
    /**
     * 折线元素
     * @param points 折线点位置
     */
    Renderable createPolyline(Bitmap removeCanvasAlpha, List<PointF> points,float heightPre,float heightAdd,float imageHeight);

    /**
     * 点元素
     * @param points 点位置
     * @param paint 绘图画笔
     */
    Renderable createPoint(Paint paint,PointF points);

    /**
     * 组合元素
     * @param pointGroup 元素组
     */
    Renderable createGroup(List<? extends BitmapItem> pointGroup);

    /**
     * Takes the Paint first, as createPoint does, while createCircle and createPoints take it
     * last.
     */
    Renderable createPath(Paint paint,SerializablePath path);
    Renderable createArc(PointF center,float radius,float startAngle,float endAngle);
    /**
     * The centre is passed as int x and y here, unlike createArc, which takes a PointF.
     */
    Renderable createCircle(int x,int y,Paint paint,float radius);

    Renderable createColorOp(ResultHolder resultHolder, Context context, int color);

    Renderable createPoints(float[] points,Paint paint);
    /**
     * Takes the two bitmaps in the same base-then-mask order as the MaskComposite constructor that
     * BitmapPairCodec calls.
     */
    Renderable createMaskComposite(Bitmap base, Bitmap mask);
}
