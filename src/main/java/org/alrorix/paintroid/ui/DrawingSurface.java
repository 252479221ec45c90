/*
 * A custom View that paints the drawing inside the transform that ScreenSize applies: first a
 * white rectangle the size of the document, then each visible layer bitmap, then the current tool.
 * Touches are mapped through ScreenSize into document coordinates and handed to the tool held in
 * toolHolder. setArguments must run before the view draws a document or is touched. Once a
 * document or tool exists, onDraw and onTouchEvent use screenSize, toolHolder and
 * bottomBarController without null checks.
 */
package org.alrorix.paintroid.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.test.espresso.idling.CountingIdlingResource;

import java.util.List;

import app.editor.core.drawing.ElementRef;
import app.editor.core.drawing.ImageSurface;
import app.editor.core.drawing.ResultHolder;
import app.paint.editor.ui.ScreenSize;
import app.paint.editor.ui.controller.BottomBarController;
import app.photo.editor.model.BitmapItem;
import app.photo.editor.model.ItemList;

/**
 * Shows the layers of the drawing with the current tool on top, and hands each touch, mapped to
 * the drawing, to the tool: down begins a stroke, a move adds to it, up ends it.
 */
public class DrawingSurface extends View {
    public ItemList document;
    public ScreenSize screenSize;
    public ResultHolder toolHolder;
    public CountingIdlingResource idlingResource;
    public FragmentManager fragmentManager;
    public ImageSurface workspace;
    public BottomBarController bottomBarController;
    /**
     * FILTER_BITMAP_FLAG smooths layer bitmaps when the transform scales them. onDraw resets its
     * alpha for each layer.
     */
    public final Paint layerPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public final Paint backgroundPaint = new Paint();
    /**
     * lastX and lastY are the raw view coordinates of the previous handled event. A selectable
     * tool pans the view by the finger's movement measured in view pixels from these.
     */
    public float lastX;
    public float lastY;

    public DrawingSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The white background is drawn under the layers, so transparent parts of the drawing show
        // white.
        backgroundPaint.setColor(Color.WHITE);
    }

    /** Joins the surface to the drawing, its view, the tool and the panels. */
    public void setArguments(ItemList document, ScreenSize screenSize, ResultHolder toolHolder,
                       CountingIdlingResource idlingResource, FragmentManager fragmentManager,
                       ImageSurface workspace, BottomBarController bottomBarController) {
        this.document = document;
        this.screenSize = screenSize;
        this.toolHolder = toolHolder;
        this.idlingResource = idlingResource;
        this.fragmentManager = fragmentManager;
        this.workspace = workspace;
        this.bottomBarController = bottomBarController;
    }

    /** Redraws the surface from any thread. */
    public void refreshDrawingSurface() {
        // postInvalidate may be called off the UI thread, unlike the invalidate calls used
        // elsewhere in this class.
        postInvalidate();
    }

    /** Full screen: the drawing is fitted to the whole surface. */
    public void enableFullscreen() {
        // This throws NullPointerException if setArguments has not yet supplied screenSize.
        screenSize.setFullscreen(true);
        invalidate();
    }

    /** Leaves full screen. */
    public void disableFullscreen() {
        screenSize.setFullscreen(false);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // onSizeChanged can run before setArguments. In that case the size is skipped, and
        // ScreenSize only learns a size at the next size change.
        if (screenSize != null) {
            screenSize.setSurfaceSize(w, h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A null or empty document draws nothing at all, not even the white background.
        if (document == null || document.getWidth() <= 0 || document.getHeight() <= 0) {
            return;
        }
        // The document size is pushed on every frame, so a resized document is fitted on its next
        // draw.
        screenSize.setCanvasSize(document.getWidth(), document.getHeight());
        // The save/restore pair keeps the ScreenSize transform from leaking into anything else
        // drawn on this canvas.
        canvas.save();
        screenSize.applyTo(canvas);
        canvas.drawRect(0, 0, document.getWidth(), document.getHeight(), backgroundPaint);
        List<BitmapItem> layers = document.getItems();
        // Layers are walked from the end, so index 0 is drawn last and sits on top. For items [A,
        // B, C], C is painted first and A last.
        for (int i = layers.size() - 1; i >= 0; i--) {
            BitmapItem layer = layers.get(i);
            if (layer.isVisible() && layer.getBitmap() != null) {
                // Paint.setAlpha takes 0 to 255. It is set again for each layer, so one layer's
                // opacity never carries over to the next.
                layerPaint.setAlpha(layer.getAlpha());
                canvas.drawBitmap(layer.getBitmap(), 0, 0, layerPaint);
            }
        }
        // The tool draws after the layers and inside the transform, so its strokes are in document
        // coordinates above every layer.
        ElementRef tool = toolHolder.getResult();
        if (tool != null) {
            tool.draw(canvas);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false without a tool means the view does not consume the gesture, and Android
        // then stops sending that gesture's later events here.
        ElementRef tool = toolHolder == null ? null : toolHolder.getResult();
        if (tool == null) {
            return false;
        }
        // Only the tool gets the document-space point. The pan below and lastX/lastY use raw view
        // coordinates.
        PointF point = screenSize.toCanvasPoint(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The bottom bar is told about the drawing before the tool starts its stroke.
                bottomBarController.onDrawingStarted();
                tool.beginStroke(point);
                break;
            case MotionEvent.ACTION_MOVE:
                // A selectable tool also pans the view. For example, lastX 100 and a move to 130
                // adds 30 to translateX, and the point is still passed to the tool.
                if (tool.isSelectable()) {
                    screenSize.translateX += event.getX() - lastX;
                    screenSize.translateY += event.getY() - lastY;
                }
                tool.addSmoothPoint(point);
                break;
            case MotionEvent.ACTION_UP:
                // Duration is the milliseconds since the gesture's ACTION_DOWN, set before the
                // stroke ends.
                tool.setDuration(event.getEventTime() - event.getDownTime());
                tool.endStroke(point);
                break;
            // Other actions, such as a second finger or a cancel, are consumed but leave the tool,
            // the last position and the screen as they are.
            default:
                return true;
        }
        // The last position is stored after the switch. ACTION_DOWN therefore seeds it, and each
        // move's pan is measured from the previous event.
        lastX = event.getX();
        lastY = event.getY();
        invalidate();
        return true;
    }
}
