/*
 * Keeps an undoable history of Renderable operations over an ItemList of bitmap layers and a base
 * root element, and draws them through a canvas from canvasFactory. rendered holds applied
 * operations newest first, pending holds undone ones for redo, and each new write clears pending.
 * New operations are drawn onto the current bitmap. Undo instead resets the bitmaps, redraws root
 * and replays every remaining operation oldest first, keeping layer visibility. ColorOp markers
 * sitting on top of rendered are lifted off and put back around edits so that they stay on top,
 * and listeners are notified after each change.
 */
package app.image.editor.render.ops;

import android.graphics.Canvas;

import drawing.editor.engine.canvas.CanvasHolder;
import app.drawing.board.render.model.Section;
import app.photo.editor.layer.LayerGroup;
import app.photo.editor.model.BitmapItem;
import app.photo.editor.model.ItemList;
import mitetro.tt8e8tzm.ezdes7.render.ElementWriter;
import mitetro.tt8e8tzm.ezdes7.render.Renderable;
import kotlin.text.Regex;
import framework.core.app.impl.StringDecoder;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

/**
 * Renders a linear stack of commands.
 */
public final class RenderStack implements ElementWriter {

    public final CanvasHolder canvasFactory;
    public final ItemList bitmaps;
    public final List<Listener> listeners;
    /**
     * Redo stack; its first element is the most recently undone operation.
     */
    public final Deque<Renderable> pending;
    /**
     * Applied operations, newest first; replays walk it with descendingIterator to go oldest to
     * newest.
     */
    public final Deque<Renderable> rendered;
    /**
     * Base element drawn first after every bitmaps.reset(); snapshot and copyState return null
     * while it is unset.
     */
    public Renderable root;

    public RenderStack(final CanvasHolder canvasFactory, final ItemList bitmaps) {
        this.canvasFactory = canvasFactory;
        this.bitmaps = bitmaps;
        listeners = new ArrayList<>();
        pending = new ArrayDeque<>();
        rendered = new ArrayDeque<>();
    }

    @Override
    public void flush() {
        // Lifts the leading markers, undoes the operation beneath them, then reapplies the
        // markers, so the net effect is one undo under the markers.
        restoreMarkers(stashMarkers());
        notifyListeners();
    }

    /**
     * Re-renders the applied elements after {@code n} was taken off them; if the layers
     * cannot be restored, {@code n} is put back.
     *
     * @param n        element taken off the applied stack
     * @param throttle whether color ops are skipped while drawing
     */
    public final void renderOp(final Renderable n, final boolean throttle) {
        // Callers have already moved n from rendered onto pending. The count is the number of
        // layers whose visibility must survive the replay.
        int zerobased = bitmaps.getCount();
        final var export = n.getClass().getSimpleName();
        // Regex.matches requires the whole simple name to match, so these test whether n is a
        // CreateBitmapOp or a BlendLayers by class name.
        final var op = new Regex(CreateBitmapOp.class.getSimpleName());
        final var mask = new Regex(BlendLayers.class.getSimpleName());
        final BitmapItem texel;
        final boolean valid;
        if (op.matches(export)) {
            zerobased--;
            texel = bitmaps.itemAt(0);
            valid = bitmaps.removeAt(0);
        } else {
            valid = true;
            texel = null;
        }
        // Every slot defaults to visible. For example, 3 layers and a CreateBitmapOp give
        // zerobased 2 and [TRUE, TRUE] after layer 0 is removed.
        final var nx = new ArrayList<>(Collections.nCopies(zerobased, Boolean.TRUE));
        // Visibility is not recorded when undoing a BlendLayers. A missing layer or a failed
        // removal of layer 0 aborts the undo.
        final var failed = (!mask.matches(export) && !markVisible(zerobased, nx)) || !valid;

        if (!failed) {
            bitmaps.reset();
            final Canvas canvas = canvasFactory.getCanvas();
            if (root != null) {
                root.draw(canvas, bitmaps);
            }
            final var is = rendered.descendingIterator();
            while (is.hasNext()) {
                final var element = is.next();
                // With throttle set, ColorOp markers are left out of the replay.
                if (element instanceof ColorOp && throttle) {
                    continue;
                }
                final BitmapItem pb = bitmaps.getCurrent();
                // Each step targets whichever bitmap is current at that moment, because earlier
                // steps may change it.
                canvas.setBitmap(pb == null ? null : pb.getBitmap());
                element.draw(canvas, bitmaps);
            }
            // Layers recorded as hidden before the reset are hidden again.
            if (!mask.matches(export)) {
                restoreVisibility(zerobased, nx);
            }
        } else {
            // On failure the removed layer is reinserted at 0 unless it is still present, and n
            // moves from the top of pending back onto rendered, leaving both stacks as they were
            // before the call.
            if (texel != null && bitmaps.positionOf(texel) == -1) {
                bitmaps.addAt(0, texel);
            }
            final var restored = pending.pop();
            rendered.addFirst(restored);
        }
    }

    /**
     * Pops consecutive markers from the top of rendered.
     *
     * @return pulled elements
     */
    public final Deque<Renderable> takeColorOps() {
        final var s = new ArrayDeque<Renderable>();
        // addLast keeps the popped markers in their top-first order, which restoreMarkers relies
        // on.
        while (!rendered.isEmpty() && rendered.getFirst() instanceof ColorOp) {
            s.addLast(rendered.pop());
        }
        return s;
    }

    @Override
    public void writeAll(final Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void open(final Renderable el) {
        // A new element invalidates the redo history.
        pending.clear();
        if (el != null) {
            rendered.addFirst(el);
        }
        drawOnto(el);
        notifyListeners();
    }

    @Override
    public void writeBitmap(final LayerGroup bmp) {
        if (bmp == null) {
            return;
        }
        // Replaces the whole history. root becomes the header, reset redraws it, and the items are
        // applied in list order, so the last item ends on top.
        setRoot(bmp.getHeader());
        reset();
        for (final var el : bmp.getItems()) {
            open(el);
        }
    }

    @Override
    public void removeListener(final Listener listener) {
        listeners.remove(listener);
    }

    public LayerGroup snapshot() {
        final var buffer = new ArrayList<Renderable>();
        // Reading pending from its end and then rendered from its top lists every element newest
        // first; for example, applied A, B, C with C then B undone gives [C, B, A].
        final Iterator<Renderable> nxt = pending.descendingIterator();
        while (nxt.hasNext()) {
            buffer.add(nxt.next());
        }
        buffer.addAll(rendered);
        return root != null ? new LayerGroup(root, buffer) : null;
    }

    @Override
    public LayerGroup copyState() {
        final LayerGroup state = snapshot();
        if (state == null) {
            return null;
        }
        final Collection<Renderable> kept = new ArrayList<>();
        for (final Renderable n : state.getItems()) {
            // ColorOp markers are left out of the copy.
            if (!(n instanceof ColorOp)) {
                kept.add(n);
            }
        }
        return new LayerGroup(state.getHeader(), kotlin.collections.CollectionsKt.toMutableList(kept));
    }

    @Override
    public void writeElement(final Renderable element) {
        pending.clear();
        if (element != null) {
            rendered.addFirst(element);
        }
        drawOnto(element);
        notifyListeners();
    }

    @Override
    public boolean isReady() {
        // True when there is something to redo.
        return !pending.isEmpty();
    }

    @Override
    public void beginGroup() {
        // Discards the newest redo entry; ArrayDeque.pop throws NoSuchElementException when
        // pending is empty.
        pending.pop();
    }

    @Override
    public void endGroup() {
        if (!rendered.isEmpty()) {
            // Undo: the top element moves to pending and renderOp rebuilds the layers without it,
            // replaying ColorOp markers as well.
            final Renderable en = rendered.pop();
            pending.addFirst(en);
            renderOp(en, false);
            notifyListeners();
        }
    }

    public final void notifyListeners() {
        for (final Listener listener : listeners) {
            listener.readFloat();
        }
    }

    @Override
    public void reset() {
        // Both stacks are cleared, so only root is drawn afterwards.
        rendered.clear();
        pending.clear();
        bitmaps.reset();
        if (root != null) {
            final var can = canvasFactory.getCanvas();
            if (root != null) {
                root.draw(can, bitmaps);
            }
        }
        notifyListeners();
    }

    @Override
    public void clearCache() {
        // Same undo as endGroup but without the emptiness check, so an empty rendered stack makes
        // pop throw.
        final Renderable el = rendered.pop();
        pending.addFirst(el);
        renderOp(el, false);
        notifyListeners();
    }

    @Override
    public void shutdown() {

    }

    @Override
    public void redo() {
        final Renderable element = pending.pop();
        rendered.addFirst(element);
        // Redo draws only this one element instead of replaying. When no bitmap is current, the
        // canvas keeps its previous target.
        final BitmapItem pb = bitmaps.getCurrent();
        final Canvas canvas = canvasFactory.getCanvas();
        if (pb != null) canvas.setBitmap(pb.getBitmap());
        element.draw(canvas, bitmaps);
        notifyListeners();
    }

    /**
     * Takes the leading color markers off and undoes the element below them.
     *
     * @return removed markers
     */
    public final Deque<Renderable> stashMarkers() {
        final var stashed = takeColorOps();
        // The element beneath the markers is undone with throttle set, so markers are skipped
        // during that replay.
        if (!rendered.isEmpty() && rendered.getFirst() != null) {
            var x = rendered.pop();
            pending.addFirst(x);
            renderOp(x, true);
        }
        return stashed;
    }

    /**
     * Restores stashed color markers.
     *
     * @param markers markers to put back and draw
     */
    public final void restoreMarkers(final Deque<Renderable> markers) {
        // Walking from the deepest marker and pushing each one on top restores the original order,
        // and each marker is drawn again as it goes back.
        final Iterator<Renderable> it = markers.descendingIterator();
        while (it.hasNext()) {
            final var x = it.next();
            rendered.addFirst(x);
            drawOnto(x);
        }
    }

    @Override
    public void close() {
        // If the sixth field of the top element's string form, split on two delimiters from
        // StringDecoder, names MaskComposite, the element just below it is removed and the top is
        // kept. Nothing is redrawn or notified.
        if (!rendered.isEmpty() && kotlin.jvm.internal.Intrinsics.areEqual(
                kotlin.text.StringsKt.split(rendered.getFirst().toString(),
                        new String[]{StringDecoder.decode(""), StringDecoder.decode("")}, false, 0).get(5),
                MaskComposite.class.getSimpleName())) {
            Renderable e1 = rendered.pop();
            rendered.pop();
            rendered.addFirst(e1);
        }
    }

    /**
     * Records the visibility of each bitmap into the given list.
     *
     * @param texels     number of bitmaps to read
     * @param visibility list that receives the visibilities
     * @return false if a bitmap was missing
     */
    public final boolean markVisible(int texels, final List<Boolean> visibility) {
        boolean ok = true;
        // With more than one layer every index is read from the top down; otherwise only index 0
        // is read. A missing layer leaves its slot unchanged and makes the result false.
        if (texels > 1) {
            for (int i = texels - 1; i >= 0; i--) {
                final var bb = this.bitmaps.itemAt(i);
                if (bb != null) {
                    visibility.set(i, bb.isVisible());
                } else {
                    ok = false;
                }
            }
        } else {
            final var d = this.bitmaps.itemAt(0);
            if (d != null) {
                visibility.set(0, d.isVisible());
            } else {
                ok = false;
            }
        }
        return ok;
    }

    @Override
    public boolean hasMore() {
        return false;
    }

    @Override
    public void insertElement(final Renderable element) {
        final var pr = stashMarkers();
        rendered.addFirst(element);
        pending.clear();
        this.drawOnto(element);
        restoreMarkers(pr);
        notifyListeners();
    }

    @Override
    public void setRoot(Renderable element) {
        root = element;
    }

    @Override
    public Renderable readElement() {
        return kotlin.collections.CollectionsKt.firstOrNull(rendered);
    }

    @Override
    public void skip() {
        final Renderable pending = this.pending.pop();
        // Redoing a ColorOp recolors the paint of the element under the markers when it is a
        // DrawPath or DrawPoint, and redraws everything before the markers are put back.
        if (pending instanceof ColorOp) {
            final var markers = takeColorOps();
            if (!rendered.isEmpty()) {
                final Renderable o = rendered.getFirst();
                final int color = ((ColorOp) pending).getColor();
                if (o instanceof DrawPath) {
                    ((DrawPath) o).getPaint().setColor(color);
                } else if (o instanceof DrawPoint) {
                    ((DrawPoint) o).getPaint().setColor(color);
                }
                redrawAll();
            }
            restoreMarkers(markers);
        }
        // Every popped entry, marker or not, ends on top of rendered and is drawn onto the current
        // bitmap.
        rendered.addFirst(pending);
        this.drawOnto(pending);
        this.notifyListeners();
    }

    @Override
    public boolean hasElements() {
        return !rendered.isEmpty();
    }

    public final void drawOnto(final Renderable element) {
        final BitmapItem pb = bitmaps.getCurrent();
        final Canvas canvas = canvasFactory.getCanvas();
        // A null current item sets a null bitmap on the canvas before drawing.
        canvas.setBitmap(pb == null ? null : pb.getBitmap());
        if (element != null) {
            element.draw(canvas, bitmaps);
        }
    }


    /**
     * Redraws all content.
     */
    public final void redrawAll() {
        final int texels = this.bitmaps.getCount();
        // Unlike renderOp, this removes nothing, replays ColorOp markers too and records
        // visibility for every layer.
        final var visibility = new ArrayList<>(Collections.nCopies(texels, Boolean.TRUE));
        markVisible(texels, visibility);
        bitmaps.reset();
        final var canvas = canvasFactory.getCanvas();
        if (root != null) {
            root.draw(canvas, bitmaps);
        }
        final var is = rendered.descendingIterator();
        while (is.hasNext()) {
            final BitmapItem pb = bitmaps.getCurrent();
            canvas.setBitmap(pb == null ? null : pb.getBitmap());
            is.next().draw(canvas, bitmaps);
        }
        restoreVisibility(texels, visibility);
    }

    /**
     * Restores visibility
     *
     * @param zerobased  number of bitmaps to go through
     * @param visibility visibilities recorded before
     */
    public final void restoreVisibility(int zerobased, final List<Boolean> visibility) {
        // Only turns layers off, re-hiding the slots recorded as hidden. With one or fewer layers
        // it checks the current item rather than index 0.
        if (zerobased > 1) {
            for (int i = zerobased - 1; i >= 0; i--) {
                final var item = bitmaps.itemAt(i);
                if (!visibility.get(i) && item != null) {
                    item.setVisible(false);
                }
            }
        } else {
            final var top = bitmaps.getCurrent();
            if (top != null && !visibility.get(0)) {
                top.setVisible(false);
            }
        }
    }

    /**
     * Section, sources, current element and the running flag are only stored and returned in this
     * class; no drawing path here reads them.
     */
    public final List<FloatSource> sources = new ArrayList<>();
    public Section section;
    public Renderable current;
    public boolean running;

    @Override
    public void start() {
        running = true;
    }

    @Override
    public void addElement(final Renderable reader) {
        writeElement(reader);
    }

    @Override
    public void setSection(final Section section) {
        this.section = section;
    }

    @Override
    public void addSource(final FloatSource source) {
        sources.add(source);
    }

    @Override
    public void removeSource(final FloatSource source) {
        sources.remove(source);
    }

    @Override
    public void pause() {
        running = false;
    }

    @Override
    public void drawElement(final Renderable reader) {
        drawOnto(reader);
    }

    @Override
    public Section getSection() {
        return section;
    }

    @Override
    public void resume() {
        running = true;
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void removeElement(final Renderable element) {
        // Removes the first occurrence at any depth. Because the element may sit below others, all
        // layers are rebuilt rather than drawn incrementally.
        if (rendered.remove(element)) {
            redrawAll();
            notifyListeners();
        }
    }

    @Override
    public void setCurrentElement(final Renderable element) {
        current = element;
    }

    @Override
    public Renderable getCurrentElement() {
        return current;
    }

    @Override
    public void open() {
    }

    @Override
    public boolean isEmpty() {
        return rendered.isEmpty();
    }
}
