/*
 * Draws straight lines and can chain line segments end to end. beginStroke records where a gesture
 * starts, addSmoothPoint tracks the live end point, and draw renders the line between the two.
 * endStroke turns the release into offsets and sends them to commitPath when addSmoothPoint ran,
 * otherwise to beginDrag when no chain is active, otherwise to drawSegment. Chain state lives in
 * movePoint (segment start), currentPoint (segment end) and the active, segmentReady and cancelled
 * flags. onReset clears that state only when cancelled is set, which finishDrawing does. Paint
 * changes rebuild the preview from this state, and the static panel, shared by every instance,
 * shows or hides a toolbar button as chains open and close.
 */
package app.editor.core.tools.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.widget.ImageButton;

import mitetro.tt8e8tzm.ezdes7.render.Renderable;
import mitetro.tt8e8tzm.ezdes7.render.ElementWriter;
import mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers.SerializablePath;
import app.editor.core.drawing.ElementKind;
import app.editor.core.drawing.ImageSurface;
import app.editor.core.drawing.PaintStyle;
import app.editor.core.canvas.ToolContext;
import app.editor.core.drawing.support.PaintSnapshot;
import app.editor.core.drawing.support.ElementStyleSetter;
import app.editor.core.canvas.host.EditSession;
import app.editor.core.drawing.views.PaintTarget;
import app.document.core.ui.holder.ToolbarHolder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import support.async.core.tasks.TaskRunner;

public final class StrokeTool extends BaseTool {
    public final PaintTarget view;
    /**
     * Starts true and is set true again by every endStroke, so only the first addSmoothPoint after
     * a release can flush the writer.
     */
    public boolean firstTouch;
    /**
     * Live finger position set by addSmoothPoint; draw uses it as the far end of the line and
     * onReset clears it.
     */
    public PointF endPoint;
    /**
     * Start of the pending chain segment; rebuilt previews and drawSegment draw from here.
     */
    public PointF movePoint;
    /**
     * Origin of the current gesture; endStroke measures its offsets from it, and onReset always
     * clears it.
     */
    public PointF startPoint;
    /**
     * End of the pending chain segment, derived from anchor minus the offsets.
     */
    public PointF currentPoint;
    /**
     * True while a chain is open; it decides whether endStroke opens a chain or extends one.
     */
    public boolean active;
    /**
     * True once movePoint and currentPoint form a segment; false means the chain has only its
     * start dot.
     */
    public boolean segmentReady;
    /**
     * Makes the next onReset a full reset, which also clears this flag; isPending reports it.
     */
    public boolean cancelled;
    /**
     * Set by commitMove and cleared only by a full onReset; while set, resetHistory calls redo
     * instead of clearing the preview.
     */
    public boolean pendingCommit;
    /**
     * Last value passed to changeStrokeWidth, used to skip a rebuild when the same value arrives
     * twice.
     */
    public int actionId;
    /**
     * While true, drawSegment commits instead of previewing and the dot-preview rebuilds are
     * skipped.
     */
    public boolean skipNextDraw;
    public ElementKind toolType = ElementKind.LINE;
    /**
     * When true, finishDrawing commits the pending segment once and then clears this flag.
     */
    public boolean drawOnRelease;
    /**
     * Set by addSmoothPoint; every endStroke call leaves it false.
     */
    public boolean touchDown;
    /**
     * Static, so one toolbar is shared by all instances and may be null until setPanel runs.
     */
    public static ToolbarHolder panel;
    public static final Companion Companion = new Companion(null);

    public StrokeTool(PaintTarget view, ToolContext host,
                      EditSession history,
                      PaintStyle paint, ImageSurface surface,
                      TaskRunner lineFactory,
                      ElementWriter writer, long kind) {
        // The view receives a style setter bound to this tool and a snapshot of the paint and this
        // tool's kind, then the current stroke paint and cap.
        super(host, history, paint, surface, lineFactory, writer);
        this.view = view;
        this.firstTouch = true;
        view.setSetter(new ElementStyleSetter(this));
        this.view.setState(new PaintSnapshot(paint, this.getKind()));
        this.view.setPaint(paint.getStrokePaint());
        this.view.setStrokeCap(paint.getStrokeCap());
        // With no panel set, the button step is skipped entirely.
        ToolbarHolder p = panel;
        if (p != null) {
            Integer v = null;
            if (p != null) {
                ImageButton imageButton = p.getButtonD();
                if (imageButton != null) {
                    v = Integer.valueOf(imageButton.getVisibility());
                }
            }
            // The top bar's chain button is hidden when it shows (0 is View.VISIBLE).
            if (v != null && v.intValue() == 0) {
                ToolbarHolder p1 = panel;
                if (p1 != null) p1.hideButtonD();
            }
        }
    }

    // Bridge for the default value of commit, which is false when bit 4 of mask is set.
    public static boolean drawSegmentDefault(StrokeTool strokeTool, float offsetX, float offsetY, boolean commit, int mask, Object marker) {
        if ((mask & 4) != 0) commit = false;
        return strokeTool.drawSegment(offsetX, offsetY, commit);
    }

    public static final ToolbarHolder getPanel() {
        return panel;
    }

    public static final void setPanel(ToolbarHolder wb) {
        panel = wb;
    }

    /**
     * Unlike setColor2, this does not rebuild the preview.
     */
    public final void refreshState(int color) {
        super.setPaintColor(color);
        this.view.invalidate();
    }

    @Override
    public void setColor2(int color) {
        super.setPaintColor(color);
        // Two rebuild cases: a ready segment becomes a path from movePoint to currentPoint, and an
        // open chain with no segment yet shows a dot at movePoint.
        if (this.active && this.segmentReady) {
            Float start = this.movePoint != null ? this.movePoint.x : null;
            Float sy = this.movePoint != null ? this.movePoint.y : null;
            Float ex = this.currentPoint != null ? this.currentPoint.x : null;
            Float ey = this.currentPoint != null ? this.currentPoint.y : null;
            // The preview is pushed only while history is attached; a null end leaves the path
            // empty, but it is still set.
            if (this.history.isAttached()) {
                SerializablePath path = new SerializablePath();
                if (start != null && sy != null && ex != null && ey != null) {
                    path.moveTo(start, sy);
                    path.lineTo(ex, ey);
                }
                Renderable element = ElementBuilder.buildPath(this.strokePaints.getStrokePaint(), path);
                this.history.setPreview(element);
            }
        } else if (this.active && !this.segmentReady
                && !this.cancelled && this.history.isAttached() && !this.skipNextDraw) {
            if (this.movePoint != null) {
                Renderable element = ElementBuilder.buildDot(this.strokePaints.getStrokePaint(),
                        this.movePoint);
                this.history.setPreview(element);
            }
        }
        this.view.invalidate();
    }

    public final void setDrawOnRelease(boolean value) {
        this.drawOnRelease = value;
    }

    public final boolean isSegmentReady() {
        return this.segmentReady;
    }

    public final void commitMove() {
        // Turns the pending segment's end into the next start. With currentPoint at (40,30),
        // startPoint and anchor become (40,30) and the chain flags clear. endStroke then gets that
        // same point, so the offsets are 0; unless touchDown is set, it calls beginDrag, which
        // opens a new chain at (40,30) if the surface contains it.
        if (this.active && this.segmentReady) {
            PointF tempPoint = this.currentPoint == null ? null :
                    new PointF(this.currentPoint.x, this.currentPoint.y);
            this.startPoint = this.currentPoint == null ? null :
                    new PointF(this.currentPoint.x, this.currentPoint.y);
            this.anchor = this.currentPoint == null ? null :
                    new PointF(this.currentPoint.x, this.currentPoint.y);
            this.movePoint = null;
            this.currentPoint = null;
            this.active = false;
            this.segmentReady = false;
            this.cancelled = false;
            // This makes a later resetHistory call redo rather than clearPreview.
            this.pendingCommit = true;
            this.skipNextDraw = false;
            this.endStroke(tempPoint);
        }
    }

    public final boolean isActive() {
        return this.active;
    }

    public final PointF getStartPoint() {
        return this.startPoint;
    }

    @Override
    public void changeStrokeWidth(int actionType) {
        super.setPaintStrokeWidth(actionType);
        // Calling this twice with the same actionType skips the rebuild. Because actionId starts
        // at 0, a first call with 0 also skips it.
        boolean mark = this.actionId == actionType;
        if (this.active && this.segmentReady && !mark) {
            Float start = this.movePoint != null ? this.movePoint.x : null;
            Float sy = this.movePoint != null ? this.movePoint.y : null;
            Float ex = this.currentPoint != null ? this.currentPoint.x : null;
            Float ey = this.currentPoint != null ? this.currentPoint.y : null;
            if (this.history.isAttached()) {
                SerializablePath path = new SerializablePath();
                if (start != null && sy != null && ex != null && ey != null) {
                    path.moveTo(start, sy);
                    path.lineTo(ex, ey);
                }
                Renderable element = ElementBuilder.buildPath(this.strokePaints.getStrokePaint(), path);
                this.history.setPreview(element);
            }
        } else if (this.active && !this.segmentReady
                && !this.cancelled && !mark && this.history.isAttached() && !this.skipNextDraw) {
            if (this.movePoint != null) {
                Renderable element = ElementBuilder.buildDot(this.strokePaints.getStrokePaint(),
                        this.movePoint);
                this.history.setPreview(element);
            }
        }
        // Stored only after the comparison, so the next call compares against this one.
        this.actionId = actionType;
        this.view.invalidate();
    }

    @Override
    public PointF mapPoint(PointF point) {
        // Points pass through unchanged.
        return point;
    }

    @Override
    public boolean beginStroke(PointF point) {
        if (point == null) {
            return false;
        }
        // These are separate copies because commitPath shifts anchor in place.
        this.startPoint = new PointF(point.x, point.y);
        this.anchor = new PointF(point.x, point.y);
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        // Draws the line from startPoint to endPoint, clipped to the image bounds. Nothing is
        // drawn once onReset has cleared either point.
        PointF start = this.startPoint;
        if (start != null) {
            PointF end = this.getEndPoint();
            if (end != null) {
                // save and restore keep the clip from affecting later drawing on the same canvas.
                canvas.save();
                canvas.clipRect(0, 0,
                        this.surface.getImageWidth(), this.surface.getImageHeight());
                canvas.drawLine(start.x, start.y, end.x, end.y, this.strokePaints.getPaint());
                canvas.restore();
            }
        }
    }

    @Override
    public void setDuration(long timeMs) {
    }

    public final PointF getEndPoint() {
        return this.endPoint;
    }

    @Override
    public void onReset() {
        // startPoint and endPoint are always cleared. Chain state survives unless cancelled is
        // set, and the full reset clears cancelled too, so one cancel covers exactly one reset.
        this.startPoint = null;
        this.endPoint = null;
        if (this.cancelled) {
            this.pendingCommit = false;
            this.movePoint = null;
            this.currentPoint = null;
            this.active = false;
            this.segmentReady = false;
            this.cancelled = false;
        }
    }

    public final void setActive(boolean value) {
        this.active = value;
    }

    @Override
    public ElementKind getKind() {
        return this.toolType;
    }

    public final boolean beginDrag(float offsetX, float offsetY) {
        // movePoint is anchor minus the offsets. With anchor (10,10), startPoint (10,10) and a
        // release at (40,30), endStroke passes (-30,-20), so movePoint becomes (40,30), the
        // release point.
        this.movePoint = this.anchor == null ? null :
                new PointF(this.anchor.x, this.anchor.y);
        if (this.movePoint != null) {
            this.movePoint.x = this.movePoint == null ? null : (this.movePoint.x - offsetX);
        }
        if (this.movePoint != null) {
            this.movePoint.y = this.movePoint == null ?
                    null : this.movePoint.y - offsetY;
        }
        // A null movePoint does not equal TRUE, so it takes the cancel branch, just like a point
        // outside the surface.
        if (Intrinsics.areEqual(this.movePoint != null
                ? Boolean.valueOf(this.surface.contains(this.movePoint)) : null, Boolean.TRUE)) {
            this.active = true;
            this.skipNextDraw = false;
            this.onReset();
            if (this.movePoint != null) {
                // The chain's start dot goes to history via drawPreview, which commits it.
                return this.drawPreview(this.movePoint);
            }
        } else {
            // The full reset that follows clears all chain state; the method still returns true.
            this.cancelled = true;
            this.onReset();
        }
        return true;
    }

    public final boolean isPending() {
        return this.cancelled;
    }

    public final void resetHistory() {
        this.skipNextDraw = false;
        // The choice rests on pendingCommit, which only commitMove sets.
        if (this.pendingCommit) {
            this.history.redo();
        } else {
            this.history.clearPreview();
        }
    }

    public final boolean commitPath(PointF point, float offsetX, float offsetY) {
        RectF hitArea = new RectF();
        // With no open chain, commits the line from startPoint to point and opens a chain on it;
        // with an open chain, it commits the next segment through drawSegment.
        if (!this.active) {
            SerializablePath segment = new SerializablePath();
            Float start = this.getStartPoint() == null ? null : this.getStartPoint().x;
            if (start == null) return false;
            Float cy = this.getStartPoint() == null ? null : this.getStartPoint().y;
            if (cy == null) return false;
            segment.moveTo(start, cy);
            segment.lineTo(point.x, point.y);
            segment.computeBounds(hitArea, true);
            // Bounds grow by the stroke width on every side, so the surface test covers the
            // stroke's thickness, not just its centre line.
            hitArea.inset(-this.strokePaints.getStrokeWidth(), -this.strokePaints.getStrokeWidth());
            // While anchor still equals startPoint, subtracting the offsets moves it to the
            // release point: start (10,10) and point (40,30) give offsets (-30,-20) and anchor
            // (40,30).
            if (this.anchor != null) this.anchor.x = this.anchor == null
                    ? null : (this.anchor.x - offsetX);
            if (this.anchor != null) this.anchor.y = this.anchor == null
                    ? null : (this.anchor.y - offsetY);
            // The new line's ends become the pending segment, so paint changes rebuild it and the
            // next drawSegment starts from movePoint.
            this.movePoint = this.startPoint == null ?
                    null : new PointF(this.startPoint.x, this.startPoint.y);
            this.currentPoint = this.anchor == null ?
                    null : new PointF(this.anchor.x, this.anchor.y);
            this.segmentReady = true;
            this.active = true;
            this.skipNextDraw = false;
            // Shows the top bar's chain button (commitMove) when it does not show (0 is View.VISIBLE).
            ToolbarHolder p = panel;
            if (p != null) {
                Integer v = null;
                if (p != null) {
                    ImageButton imageButton = p.getButtonD();
                    if (imageButton != null) {
                        v = Integer.valueOf(imageButton.getVisibility());
                    }
                }
                if (v == null || v != 0) {
                    ToolbarHolder p1 = panel;
                    if (p1 != null) p1.showButtonD();
                }
            }
            // A line that misses the surface is not committed, but the chain is still opened and
            // the button shown.
            if (this.surface.intersects(hitArea)) {
                Renderable element = ElementBuilder.buildPath(this.strokePaints.getStrokePaint(), segment);
                this.history.commitElement(element);
            }
            // cancelled is not set here, so onReset keeps the new chain state and clears only
            // startPoint and endPoint.
            this.onReset();
            return true;
        } else {
            return this.drawSegment(offsetX, offsetY, true);
        }
    }

    public final boolean drawSegment(float offsetX, float offsetY, boolean commit) {
        // An anchor outside the surface returns false with no state changed. A null anchor is not
        // rejected; it gives a null currentPoint and an empty path.
        if (Intrinsics.areEqual(this.anchor == null
                ? null : Boolean.valueOf(this.surface.contains(this.anchor)), Boolean.FALSE)) {
            return false;
        }
        this.currentPoint = this.anchor == null ?
                null : new PointF(this.anchor.x, this.anchor.y);
        if (this.currentPoint != null) {
            this.currentPoint.x = this.currentPoint == null ? null : this.currentPoint.x - offsetX;
        }
        if (this.currentPoint != null) {
            this.currentPoint.y = this.currentPoint == null ? null : this.currentPoint.y - offsetY;
        }
        this.segmentReady = true;
        Float start = this.movePoint != null ? this.movePoint.x : null;
        Float sy = this.movePoint != null ? this.movePoint.y : null;
        Float ex = this.currentPoint != null ? this.currentPoint.x : null;
        Float ey = this.currentPoint != null ? this.currentPoint.y : null;
        SerializablePath path = new SerializablePath();
        if (start != null && sy != null && ex != null && ey != null) {
            path.moveTo(start, sy);
            path.lineTo(ex, ey);
        }
        Renderable element = ElementBuilder.buildPath(this.strokePaints.getStrokePaint(), path);
        // Commit, or a set skipNextDraw, commits the segment even when history is detached;
        // otherwise it only becomes the preview, and only while attached.
        if (!commit && !this.skipNextDraw) {
            if (this.history.isAttached() && !this.skipNextDraw) {
                this.history.setPreview(element);
            }
        } else {
            this.history.commitElement(element);
        }
        // Cleared on every path, and the onReset that follows clears startPoint and endPoint.
        this.skipNextDraw = false;
        this.onReset();
        // Shows the chain button if it is not visible, the same step commitPath runs.
        ToolbarHolder p = panel;
        if (p != null) {
            Integer v = null;
            if (p != null) {
                ImageButton imageButton = p.getButtonD();
                if (imageButton != null) {
                    v = Integer.valueOf(imageButton.getVisibility());
                }
            }
            if (v == null || v != 0) {
                ToolbarHolder p1 = panel;
                if (p1 != null) p1.showButtonD();
            }
        }
        return true;
    }

    @Override
    public boolean addSmoothPoint(PointF point) {
        if (point == null) {
            return false;
        }
        // Consumed by the next endStroke, which then commits the segment instead of dragging.
        this.touchDown = true;
        // During a chain, each new touch restarts from movePoint: startPoint and anchor become
        // copies of it, so endStroke's offsets are measured from the chain start.
        if (this.active) {
            this.startPoint = this.movePoint == null ?
                    null : new PointF(this.movePoint.x, this.movePoint.y);
            this.anchor = this.movePoint == null ?
                    null : new PointF(this.movePoint.x, this.movePoint.y);
            // Flushes the writer only on the first touch after a release and only while history is
            // attached.
            if (this.firstTouch && this.history.isAttached() && !this.skipNextDraw) {
                this.skipNextDraw = false;
                this.writer.flush();
            }
            this.firstTouch = false;
            this.skipNextDraw = false;
        }
        // Copied so that later changes to the caller's point do not move the drawn line.
        this.endPoint = new PointF(point.x, point.y);
        return true;
    }

    @Override
    public boolean endStroke(PointF point) {
        this.firstTouch = true;
        // When a touch came in but startPoint is empty, a copy of movePoint is used as the start.
        if (this.touchDown && this.startPoint == null) {
            this.startPoint = this.movePoint == null ?
                    null : new PointF(this.movePoint.x, this.movePoint.y);
        }
        // A null startPoint, anchor or point ends the gesture with false and drops touchDown.
        if (this.startPoint == null || this.anchor == null || point == null) {
            this.touchDown = false;
            return false;
        } else {
            // Offsets are start minus release, so each callee recovers the release point as anchor
            // minus the offset.
            Float dx = this.startPoint == null ?
                    null : this.startPoint.x - point.x;
            Float dy = this.startPoint == null ?
                    null : this.startPoint.y - point.y;
            if (dx != null && dy != null) {
                // The order matters: a pending touch wins, then opening a chain, then a previewed
                // segment with commit false.
                if (this.touchDown) {
                    this.touchDown = false;
                    return this.commitPath(point, dx, dy);
                } else if (!this.active) {
                    return this.beginDrag(dx, dy);
                } else {
                    return drawSegmentDefault(this, dx, dy, false, 4, null);
                }
            } else {
                this.touchDown = false;
                return true;
            }
        }
    }

    @Override
    public void finishDrawing() {
        // The top bar's chain button is hidden when it shows (0 is View.VISIBLE).
        ToolbarHolder p = panel;
        // Hides the chain button if it is visible, the same check the constructor runs.
        if (p != null) {
            Integer v;
            ImageButton imageButton;
            if (p != null && (imageButton = p.getButtonD()) != null) {
                v = Integer.valueOf(imageButton.getVisibility());
            } else {
                v = null;
            }
            if (v != null && v.intValue() == 0) {
                ToolbarHolder p1 = panel;
                if (p1 != null) p1.hideButtonD();
            }
        }
        this.skipNextDraw = false;
        // An open chain ends with cancelled set whether or not drawOnRelease committed its
        // segment, so the closing onReset clears all chain state.
        if (this.active && this.segmentReady) {
            if (this.drawOnRelease) {
                Float start = this.movePoint != null ? this.movePoint.x : null;
                Float sy = this.movePoint != null ? this.movePoint.y : null;
                Float ex = this.currentPoint != null ? this.currentPoint.x : null;
                Float ey = this.currentPoint != null ? this.currentPoint.y : null;
                SerializablePath path = new SerializablePath();
                if (start != null && sy != null && ex != null && ey != null) {
                    path.moveTo(start, sy);
                    path.lineTo(ex, ey);
                }
                this.cancelled = true;
                this.drawOnRelease = false;
                Renderable element = ElementBuilder.buildPath(this.strokePaints.getStrokePaint(), path);
                this.history.commitElement(element);
            }
            this.cancelled = true;
        } else if (this.active && !this.segmentReady) {
            // A chain with only its start dot flushes the writer, but only while history is
            // attached.
            if (this.history.isAttached()) {
                this.writer.flush();
            }
            this.cancelled = true;
        }
        // When no chain is open, cancelled is left as it was, so this reset may only clear
        // startPoint and endPoint.
        this.onReset();
    }

    public final void setMovePoint(PointF pointF) {
        this.movePoint = pointF;
    }

    public final boolean drawPreview(PointF pointF) {
        // Despite the name, the dot is committed through commitElement rather than set as a
        // preview; the method always returns true.
        Renderable element = ElementBuilder.buildDot(this.strokePaints.getStrokePaint(),
                pointF);
        this.history.commitElement(element);
        return true;
    }

    @Override
    public void onCapChanged(Paint.Cap cap) {
        super.onCapChanged(cap);
        // Same preview rebuild as setColor2, so a new cap shows at once.
        if (this.active && this.segmentReady) {
            Float start = this.movePoint != null ? this.movePoint.x : null;
            Float sy = this.movePoint != null ? this.movePoint.y : null;
            Float ex = this.currentPoint != null ? this.currentPoint.x : null;
            Float ey = this.currentPoint != null ? this.currentPoint.y : null;
            if (this.history.isAttached()) {
                SerializablePath path = new SerializablePath();
                if (start != null && sy != null && ex != null && ey != null) {
                    path.moveTo(start, sy);
                    path.lineTo(ex, ey);
                }
                Renderable element = ElementBuilder.buildPath(this.strokePaints.getStrokePaint(), path);
                this.history.setPreview(element);
            }
        } else if (this.active && !this.segmentReady
                && !this.cancelled && this.history.isAttached() && !this.skipNextDraw) {
            if (this.movePoint != null) {
                Renderable element = ElementBuilder.buildDot(this.strokePaints.getStrokePaint(),
                        this.movePoint);
                this.history.setPreview(element);
            }
        }
        this.view.invalidate();
    }

    /**
     * Forwards to the static accessors, so every caller reads and writes the single shared panel.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final ToolbarHolder getPanel() {
            return StrokeTool.getPanel();
        }

        public final void setPanel(ToolbarHolder toolbarHolder) {
            StrokeTool.setPanel(toolbarHolder);
        }
    }
}
