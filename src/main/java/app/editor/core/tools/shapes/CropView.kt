/*
 * Runs an interactive crop tool that keeps the crop box as a center point plus a width and height,
 * and derives inclusive pixel edges from them. Commands arrive through the path model's callbacks:
 * percent resize, left or right rotation, vertical or horizontal flip, auto-fit to content and
 * guide mode. syncSliders pushes the slider limits and the crop size back to that model. In guide
 * mode a drag moves the center, and confirming asks the rect calculator for a box around it.
 * Otherwise confirming validates the edges and adds a crop element to history. Bitmap scans run on
 * Dispatchers.Default, and redraws and visibility changes return to Main.
 */
package app.editor.core.tools.shapes

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import app.feature.account.ColorResourceIds
import app.feature.account.ResourceIds
import app.editor.core.drawing.ElementKind
import app.editor.core.drawing.ImageSurface
import app.editor.core.canvas.ToolContext as Notifier
import app.editor.core.drawing.PaintStyle
import app.editor.core.canvas.host.EditSession as HistoryManager
import app.editor.core.drawing.views.PathControl as PathEditor
import app.editor.core.drawing.views.VisibilityView
import app.ui.image.crop.bounds.BitmapBoundsFinder
import app.ui.image.crop.bounds.BoundsProvider as BoundsFinder
import app.ui.image.crop.bounds.CropRectCalculator
import app.ui.image.crop.bounds.RangeInputFilter
import mitetro.tt8e8tzm.ezdes7.render.ElementWriter
import app.image.editor.render.ops.EnumData as FlipOp
import app.image.editor.render.ops.ModeEnum as RotateOp
import mitetro.tt8e8tzm.ezdes7.dnrtsn.editor.ValueFilter as RangeControl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import support.async.core.tasks.TaskRunner as ResourceSource
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

/**
 * The model receives this element's callbacks and the slider and size updates. The remaining
 * arguments except duration are passed to CanvasElement.
 */
class CropView(
    private val model: PathEditor,
    notifier: Notifier,
    history: HistoryManager,
    paintStyle: PaintStyle,
    image: ImageSurface,
    resourceSource: ResourceSource,
    writer: ElementWriter,
    duration: Long,
) : CanvasElement(
    notifier, history, paintStyle, image, resourceSource, writer
) {

    /**
     * Built as a BitmapBoundsFinder so the calculator below can share this same instance; the cast
     * on the next line relies on that.
     */
    private val boundsFinder: BoundsFinder = BitmapBoundsFinder()
    private val calculator = CropRectCalculator(boundsFinder as BitmapBoundsFinder)

    /**
     * Inclusive pixel edges of the selection. They are only current right after computeEdges or
     * initSelection; between those calls, center, cropWidth and cropHeight are what move.
     */
    private var left = 0f
    private var top = 0f
    private var right = 0f
    private var bottom = 0f
    private var hintShown = false
    /**
     * Set when a percent resize is rejected, so the next onShow posts no hint; onShow clears it
     * again.
     */
    private var ignoreNextShow = false
    /**
     * Set from outside through setDragMode and read once by initSelection, which then clears it.
     */
    private var isDraging = false
    private var isGuideMode = false
    /**
     * False while the selection is being rebuilt or submitted. applySelection returns early when
     * it is false, and drawOverlay draws no corner handles.
     */
    private var isActive = false

    private val horizontalSlider: RangeControl
    private val verticalSlider: RangeControl

    init {

        dragEnabled = false
        allowScaling = false
        allowRotation = false
        // The crop starts as the whole image centered in it. For example, a 400×300 image gives
        // center (200, 150).
        cropWidth = image.width.toFloat()
        cropHeight = image.height.toFloat()
        center.x = cropWidth / 2f
        center.y = cropHeight / 2f
        isActive = true
        // Upper limit on the selection area, four times the display's pixel count. For a 1080×1920
        // display this is 8,294,400.
        maxArea = displayMetrics.widthPixels * displayMetrics.heightPixels * 4f
        positioned = true

        // Fills the edge fields before any callback can read them. For the 400×300 example this
        // gives left 0 and right 399.
        computeEdges()

        history.setVisibilityCallback(object : VisibilityView.Callback {
            override fun onShow() {
                notifier.post(
                    when {
                        isGuideMode -> ResourceIds.hintGuideMode
                        // skip the hint once after a rejected resize
                        ignoreNextShow -> {
                            ignoreNextShow = false
                            // Returns from onShow itself, so notifier.post is never called for
                            // this show.
                            return
                        }

                        else -> ResourceIds.hintCropMode
                    }, Notifier.Severity.INFO
                )
            }

            override fun onHide() {
                // Hiding refreshes the slider limits, which rotations do not update by themselves
                // when they swap the size.
                syncSliders()
            }
        })

        model.setPathCallback(object : PathEditor.Callback {

            override fun onPathStart() {
                visibility.show()
            }

            override fun onPathIndex(i: Int) {
                applyPercent(i)
            }

            override fun onCropHeightChanged(height: Float) {
                cropHeight = height
            }

            override fun onCropWidthChanged(width: Float) {
                cropWidth = width
            }

            override fun onPathRedo() {
                applyRotationPreset()
            }

            override fun onPathReset() {
                pushEdit()
            }

            override fun onPathClear() {
                resetToBounds()
            }

            override fun onPathPause() {
                applyPresetFull()
            }

            override fun onPathFinish() {
                startGuidedJob()
            }

            override fun onPathEnd() {
                applyPresetAspect()
            }
        })

        // Each slider's maximum is maxArea divided by the other dimension. With maxArea 8,294,400
        // and cropWidth 1000, the horizontal slider allows 1 to 8294.
        horizontalSlider = RangeInputFilter(1, (maxArea / cropWidth).toInt())
        verticalSlider = RangeInputFilter(1, (maxArea / cropHeight).toInt())
        model.setPathStart(horizontalSlider)
        model.setPathEnd(verticalSlider)
        syncSliders()

        // Attached last, after the callbacks and sliders it may trigger already exist.
        history.attach()
    }

    override val kind = ElementKind.CROP

    override fun onFrame(time: Long) = Unit

    fun setDragMode(dragging: Boolean) {
        isDraging = dragging
    }

    /**
     * The adjust hint is shown only the first time bounds change for each instance of this tool.
     */
    override fun onBoundsChanged(cropLeft: Float, cropTop: Float, cropRight: Float, cropBottom: Float) {
        super.onBoundsChanged(cropLeft, cropTop, cropRight, cropBottom)
        if (!hintShown) {
            contextResources().showShortToast(ResourceIds.hintAdjust)
            hintShown = true
        }
    }

    override fun onReset() {
        initSelection()
    }

    /**
     * In guide mode, confirming computes a box around the chosen point instead of submitting the
     * current edges.
     */
    override fun onConfirm() {
        if (isGuideMode) {
            refreshFromRect()
        } else {
            applySelection()
        }
    }

    override fun finishDrawing() = onConfirm()

    override fun canStartDrag(touch: PointF?): Boolean {
        // Turns off the base drag in guide mode, where startDrag below only moves the center.
        if (isGuideMode) return false
        return super.canStartDrag(touch)
    }

    /**
     * Returns the point unchanged, so no snapping is applied.
     */
    override fun snapPoint(point: PointF): PointF {
        return point
    }

    override fun startDrag(pos: PointF?):Boolean {
        if (pos == null) return false
        // A null position refuses the drag. Outside guide mode the base class handles it.
        if (!isGuideMode) return super.startDrag(pos)
        // The center is moved on a background dispatcher and the redraw is posted to Main. True is
        // returned before either has run.
        CoroutineScope(Dispatchers.Default).launch {
            center.x = pos.x
            center.y = pos.y
            withContext(Dispatchers.Main) {
                imageSurface.invalidate()
            }
        }
        return true
    }

    override fun drawOverlay(canvas: Canvas, w: Float, h: Float) {
        if (isGuideMode) {
            drawGuides(canvas)
        } else if (isActive) {
            paint.color = handleColor
            paint.strokeWidth = handleStroke * 2
            var currentW = w
            var currentH = h
            val pos = PointF(-currentW / 2f, -currentH / 2f)
            // Each pass draws one corner's two arms and a tick at the middle of the edge leading
            // away from it. It then rotates the canvas 90° and swaps the point and the sizes, so
            // the same code reaches the next corner clockwise. Four rotations bring the canvas
            // back to where it started.
            repeat(4) {
                val halfArm = currentW / 10f
                // Starting half a stroke before the corner makes the two arms overlap at the
                // joint.
                canvas.drawLine(pos.x - handleStroke / 2f, pos.y, pos.x + halfArm, pos.y, paint)
                canvas.drawLine(pos.x, pos.y - handleStroke / 2f, pos.x, pos.y + currentH / 10f, paint)
                canvas.drawLine(pos.x + currentW / 2f - halfArm, pos.y, pos.x + currentW / 2f + halfArm, pos.y, paint)
                canvas.rotate(90f)
                val temp = pos.x
                pos.x = pos.y
                pos.y = temp
                val tw = currentW
                currentW = currentH
                currentH = tw
            }
        }
    }

    private fun refreshFromRect() {
        CoroutineScope(Dispatchers.Default).launch {
            val rect = calculator.computeRect(imageSurface.bitmap, center)
            if (rect != null) {
                // The Rect edges are inclusive, hence the +1. A rect from 10 to 59 gives width 50
                // and center x 35.
                cropWidth = (rect.width() + 1).toFloat()
                cropHeight = (rect.height() + 1).toFloat()
                center.x = rect.left + cropWidth / 2f
                center.y = rect.top + cropHeight / 2f
            } else {
                // With no rect found, the size is kept and the center goes to the middle of the
                // current crop size.
                center.x = cropWidth / 2f
                center.y = cropHeight / 2f
            }
            // Guide mode ends only on Main, after the new box has been stored.
            withContext(Dispatchers.Main) {
                isGuideMode = false
                pendingRedraw = true
                imageSurface.invalidate()
                visibility.show()
            }
        }
    }

    private fun resetToBounds() {
        CoroutineScope(Dispatchers.Default).launch {
            // handleView.refresh and finish bracket the whole job, including the Main-thread
            // redraw.
            handleView.refresh()
            val rect = boundsFinder.findBounds(imageSurface.bitmap)
            // If no bounds are found, the crop is left unchanged but is still redrawn.
            if (rect != null) {
                cropWidth = (rect.width() + 1).toFloat()
                cropHeight = (rect.height() + 1).toFloat()
                center.x = rect.left + cropWidth / 2f
                center.y = rect.top + cropHeight / 2f
            }
            withContext(Dispatchers.Main) {
                imageSurface.invalidate()
                visibility.show()
            }
            handleView.finish()
        }
    }

    private fun startGuidedJob() {
        CoroutineScope(Dispatchers.Default).launch {
            // pendingRedraw is cleared here and set again by refreshFromRect when guide mode ends.
            isGuideMode = true
            pendingRedraw = false
            withContext(Dispatchers.Main) {
                visibility.show()
                imageSurface.invalidate()
            }
        }
    }

    // A selection covering the whole image counts as invalid.
    private fun isValidSelection(): Boolean {
        // Rejects inverted edges, a box that starts past the image, and a box that lies wholly
        // above or to the left of it.
        if (right < left || bottom < top
            || left >= imageSurface.width || top >= imageSurface.height
            || min(right, bottom) < 0f
        ) return false
        if (left == 0f && top == 0f
            && right == imageSurface.width - 1f
            && bottom == imageSurface.height - 1f
        ) return false
        // The inclusive edges 0..99 × 0..79 give an area of 100 × 80 = 8000, which is compared
        // against maxArea.
        return (right - left + 1f) * (bottom - top + 1f) <= maxArea
    }

    private fun initSelection() {
        isActive = false
        left = imageSurface.width.toFloat()
        top = imageSurface.height.toFloat()
        right = 0f
        bottom = 0f
        // When not dragging, the view is refit and the selection covers the whole image, for
        // example 0..399 × 0..299.
        if (!isDraging) {
            shrinkBounds()
            left = 0f
            top = 0f
            right = (imageSurface.width - 1f).toFloat()
            bottom = (imageSurface.height - 1f).toFloat()
        } else {
            // When dragging, the box has the image's size around the current center. For a
            // 100-wide image and center x 70, this gives left 21 and right 121.
            left = center.x - imageSurface.width / 2 + 1f
            right = center.x + imageSurface.width / 2 + 1f
            top = center.y - imageSurface.height / 2 + 1f
            bottom = center.y + imageSurface.height / 2 + 1f
        }
        setRectFromBounds(RectF(left, top, right, bottom))
        // The drag branch moves the surface's crop origin by the new edges and shifts the center
        // into that new origin. In the example, the center moves from 70 to 49. isDraging is
        // cleared so this happens only once.
        if (isDraging) {
            imageSurface.cropRect.left += left
            imageSurface.cropRect.top += top
            imageSurface.cropRect.setSize(cropWidth.toInt(), cropHeight.toInt())
            center.x -= left
            center.y -= top
            isDraging = false
        }
        isActive = true
        syncSliders()
    }

    private fun applySelection() {
        if (!isActive) return
        isActive = false
        // Edges are derived from the center and size again, since drags change only those.
        computeEdges()
        if (isValidSelection()) {
            // The floored edges and the area limit are passed to getBounds; the element it returns
            // is recorded in history.
            val element = renderFactory.getBounds(
                floor(left.toDouble()).toInt(),
                floor(top.toDouble()).toInt(),
                floor(right.toDouble()).toInt(),
                floor(bottom.toDouble()).toInt(),
                maxArea.toInt()
            )
            history.addElement(element)
        } else {
            // A rejected selection re-enables the tool so the user can adjust it and confirm
            // again.
            isActive = true
            contextResources().showShortToast(ResourceIds.errorInvalidSelection)
        }
    }

    private fun applyPresetFull() {
        val element = renderFactory.createLine(FlipOp.Kind.FLIP_VERTICAL)
        history.addElement(element)
    }

    private fun applyRotationPreset() {
        val element = renderFactory.createMode(RotateOp.Mode.ROTATE_LEFT)
        history.addElement(element)
        // A quarter turn exchanges the crop dimensions, so the stored size follows the rotation.
        swapSize()
    }

    private fun applyPresetAspect() {
        val element = renderFactory.createLine(FlipOp.Kind.FLIP_HORIZONTAL)
        history.addElement(element)
    }

    private fun applyPercent(percent: Int) {
        // Each dimension is scaled separately and truncated. For a 250×50 image at 1%, this gives
        // 2×0, which is rejected.
        val widthPx = (imageSurface.width / 100f * percent).toInt()
        val heightPx = (imageSurface.height / 100f * percent).toInt()
        if (widthPx == 0 || heightPx == 0) {
            ignoreNextShow = true
            contextResources().post(ResourceIds.errorSizeTooSmall, Notifier.Severity.INFO)
            return
        }
        val element = renderFactory.createOffset(widthPx, heightPx)
        history.addElement(element)
    }

    private fun syncSliders() {
        // Same limits as at construction, recomputed from the current crop size.
        horizontalSlider.setMaxValue((maxArea / cropWidth).toInt())
        verticalSlider.setMaxValue((maxArea / cropHeight).toInt())
        model.setCropWidth(cropWidth.toInt())
        model.setCropHeight(cropHeight.toInt())
    }

    private fun shrinkBounds() {
        // The image is fitted first, then shown at 95% of the fitted zoom.
        imageSurface.fit()
        imageSurface.scale = imageSurface.zoom * 0.95f
    }

    private fun pushEdit() {
        val element = renderFactory.createMode(RotateOp.Mode.ROTATE_RIGHT)
        history.addElement(element)
        swapSize()
    }

    private fun swapSize() {
        val tmp = cropWidth
        cropWidth = cropHeight
        cropHeight = tmp
    }

    /**
     * Outside drag mode the bounds are inclusive, so 0..399 gives width 400 and center 200. In
     * drag mode the bounds are used as plain differences.
     */
    private fun setRectFromBounds(bounds: RectF) {
        if (!isDraging) {
            cropWidth = bounds.right - bounds.left + 1f
            cropHeight = bounds.bottom - bounds.top + 1f
            center.x = bounds.left + cropWidth / 2f
            center.y = bounds.top + cropHeight / 2f
        } else {
            cropWidth = bounds.right - bounds.left
            cropHeight = bounds.bottom - bounds.top
        }
    }

    /**
     * The inverse of setRectFromBounds: center 200 with width 400 gives left 0 and right 399.
     */
    private fun computeEdges() {
        left = center.x - cropWidth / 2f
        right = center.x + cropWidth / 2f - 1f
        top = center.y - cropHeight / 2f
        bottom = center.y + cropHeight / 2f - 1f
    }

    private fun drawGuides(canvas: Canvas) {
        // Sizes the guide marker from the handle size, with a radius of at least 1.
        val radius = max(handleMetrics.size / 2f, 1f)
        val lineWidth = clampStroke(5f, 1f, 10f)
        val tickLength = lineWidth * 2
        val tickOffset = lineWidth / 2f
        val tickStart = radius + tickOffset
        val tickEnd = tickStart + lineWidth
        paint.color = contextResources().getColor(ColorResourceIds.guideColor)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = lineWidth
        drawHandle(canvas, lineWidth, tickEnd, tickStart, 0f, 0f)
        paint.style = Paint.Style.FILL
        // Four segments go outward from the ring along each axis, alternating light grey and the
        // guide colour. With lineWidth 5, segment 0 spans 2.5..15 and segment 1 spans 12.5..25
        // past tickEnd, so each pair overlaps by 2.5.
        for (i in 0..3) {
            paint.color = if (i % 2 == 0) 0xFFCCCCCC.toInt() else contextResources().getColor(
                ColorResourceIds.guideColor
            )
            val innerStart = i * tickLength + tickOffset
            val innerEnd = (i + 1) * tickLength + lineWidth
            canvas.drawLine(-tickEnd - innerStart, 0f, -tickEnd - innerEnd, 0f, paint)
            canvas.drawLine(tickEnd + innerStart, 0f, tickEnd + innerEnd, 0f, paint)
            canvas.drawLine(0f, tickEnd + innerStart, 0f, tickEnd + innerEnd, paint)
            canvas.drawLine(0f, -tickEnd - innerStart, 0f, -tickEnd - innerEnd, paint)
        }
        paint.style = Paint.Style.STROKE
    }

    private fun drawHandle(
        canvas: Canvas,
        innerRadius: Float,
        outerRadius: Float,
        baseRadius: Float,
        x: Float,
        y: Float
    ) {
        // The outer ring is drawn in whatever colour and style the caller set. After that, the
        // paint is left in fill style.
        canvas.drawCircle(x, y, outerRadius, paint)
        paint.color = 0xFFCCCCCC.toInt()
        canvas.drawCircle(x, y, baseRadius, paint)
        paint.color = 0x0
        paint.style = Paint.Style.FILL
        canvas.drawCircle(x, y, baseRadius - innerRadius / 2f, paint)
    }
}
