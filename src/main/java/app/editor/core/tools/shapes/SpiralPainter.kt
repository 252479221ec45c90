/*
 * Sprays random dots inside a disc around a movable center onto an offscreen bitmap from a
 * background coroutine, then hands the collected dots to the writer as one element. start launches
 * the loop, moveTo shifts where new dots land, and setCenter stops the loop and submits every
 * recorded dot, while clear discards everything. The owner's callback sets the radius, which
 * controls both the disc size and how many dots each tick adds. The bitmap and the points queue
 * are shared between the loop and the drawing and submitting calls.
 */
package app.editor.core.tools.shapes

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PointF
import android.os.Bundle

import java.util.concurrent.ConcurrentLinkedQueue

import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.random.Random

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import app.editor.core.canvas.ToolContext
import app.editor.core.drawing.ElementKind
import app.editor.core.drawing.ImageSurface
import app.editor.core.drawing.PaintStyle
import app.editor.core.drawing.views.StrokeOwner
import app.editor.core.canvas.host.EditSession
import mitetro.tt8e8tzm.ezdes7.render.ElementWriter

import support.async.core.tasks.TaskRunner

import framework.core.app.impl.StringDecoder

class SpiralPainter(
    val owner: StrokeOwner, host: ToolContext, session: EditSession, paintStyle: PaintStyle,
    imageSurface: ImageSurface,
    tool: TaskRunner,
    writer: ElementWriter,
    duration: Long
) : BaseTool(
    host, session, paintStyle, imageSurface,
    tool,
    writer
) {
    /**
     * A concurrent queue, because dots are added from the Default dispatcher while updateLine and
     * clear read or empty it from the caller's thread.
     */
    var points: ConcurrentLinkedQueue<PointF> = ConcurrentLinkedQueue()
        private set

    private var center: PointF? = null
    override val mode: ElementKind = ElementKind.Stroke
    /**
     * Starts as a Main scope so cancel calls made before start have a scope to act on;
     * startDrawing replaces it.
     */
    private var scope: CoroutineScope = CoroutineScope(Dispatchers.Main)
    private var radius = 30
    var started = false

    private var bitmap: Bitmap = Bitmap.createBitmap(imageSurface.imageHeight, imageSurface.height, Bitmap.Config.ARGB_8888)
    private val canvas = Canvas(bitmap)

    init {
        paintStyle.strokeWidth = 5f
        owner.callback =
            StrokeOwner.StrokeGroupOwnerListener {
                // The radius grows by 2 per unit of the callback value, so a value of 15 gives a
                // radius of 60.
                radius = 30 + it * 2
            }
        owner.strokePaint = paintStyle.getStrokePaint()
        session.begin()
    }

    override fun mapPoint(l: PointF): PointF = l

    override fun start(point: PointF?): Boolean {
        // Refuses a second start while a loop is already running, and refuses a null point.
        if (started or (point == null)) return false

        started = true
        center = point
        startDrawing()
        return true

    }

    override fun draw(canvas: Canvas) {
        canvas.save()
        canvas.drawBitmap(bitmap, 0f, 0f, null)
        canvas.restore()
    }

    private fun startDrawing() {
        scope = CoroutineScope(Dispatchers.Default)
        scope.launch {
            while (true) {

                // Integer division: a radius from 30 to 59 adds one dot per tick, and a radius of
                // 60 adds two.
                val points = radius / 30
                for (i in 0 until points) {
                    val point = computeSpiralPoint()
                    // Only dots that pass shape.contains are drawn and recorded.
                    if (shape.contains(point)) {
                        canvas.drawPoint(point.x, point.y, paint)
                        this@SpiralPainter.points.add(point)
                    }
                }
                // The delay is the suspension point where cancellation ends this otherwise endless
                // loop.
                delay(1)
            }
        }
    }

    override fun clear() {
        scope.cancel()
        started = false
        points.clear()
        bitmap.eraseColor(Color.TRANSPARENT)
    }

    override fun update(timestamp: Long) {
    }

    override fun finishDrawing() {
        // Once clear, setCenter or saveState has cancelled the scope, no stroke is ended here.
        if (started && scope.isActive) endStroke(center)
    }

    override fun moveTo(point: PointF?): Boolean {
        center = point
        return true
    }

    // Random point spread evenly over a disc of [radius] around the center.
    private fun computeSpiralPoint(): PointF {
        val output = PointF()
        val t = Random.nextFloat()
        // Taking the square root of the uniform value keeps the density even by area, instead of
        // bunching dots near the center.
        val length = radius.toFloat() * t.pow(0.5f)
        val angle = 2.0 * Math.PI * Random.nextFloat()
        val x = length * cos(angle).toFloat()
        output.x = x + (center?.x ?: 0f)
        val y = length * sin(angle).toFloat()
        output.y = y + (center?.y ?: 0f)
        return output
    }

    override fun saveState(b: Bundle?) {
        super.saveState(b)
        b?.putInt(StringDecoder.decode(""), radius)
        scope.cancel()

    }

    override fun restoreState(b: Bundle?) {
        super.restoreState(b)
        if (b != null) {
            // Bundle returns 0 when the key is absent, and that value then also becomes the
            // owner's width.
            radius = b.getInt(StringDecoder.decode(""))
            owner.width = radius
        }
    }

    override fun setCenter(cen: PointF?): Boolean {
        scope.cancel()
        center = cen
        updateLine()
        return true
    }

    private fun updateLine() {
        val fis: MutableList<PointF?> = mutableListOf()
        // Copies a snapshot of the queue so that the array size matches the number of elements
        // iterated.
        fis.addAll(points)
        val num = FloatArray(2 * fis.size)
        val iterator = fis.iterator()
        for (index in fis.indices) {
            val point = iterator.next()
            // Flattens the dots into x,y pairs: three dots give [x0,y0,x1,y1,x2,y2].
            num[2 * index] = point?.x ?: 0f
            num[2 * index + 1] = point?.y ?: 0f
        }
        val content = ElementBuilder.buildPoints(num, paint)
        writer.submit(content)


    }
}
