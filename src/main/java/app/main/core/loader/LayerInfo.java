/*
 * Holds one layer entry as a mutable value: an optional Layer, its list of BitmapItem parts, a
 * thumbnail bitmap, a selected flag and a ColorPalette listener, with field-wise equality, hashing
 * and a text form.
 */
package app.main.core.loader;

import android.graphics.Bitmap;

import app.main.core.widget.ColorPalette;
import app.main.core.layer.Layer;
import app.main.core.contract.BitmapItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import framework.core.app.impl.StringDecoder;

public final class LayerInfo {

    /**
     * All five public fields feed equals and hashCode, so changing one while the object sits in a
     * hash-based collection changes its hash.
     */
    public Layer layer;
    public List<? extends BitmapItem> parts;
    public Bitmap thumbnail;
    public boolean selected;
    public ColorPalette listener;

    /**
     * Layer-only entry: parts and thumbnail start null and selected starts false.
     */
    public LayerInfo(Layer layer, ColorPalette listener) {
        this(layer, null, null, false, listener);
    }

    /**
     * Parts-only entry: layer and listener start null.
     */
    public LayerInfo(final List<? extends BitmapItem> parts, final Bitmap thumbnail, final boolean selected) {
        this(null, parts, thumbnail, selected, null);
    }

    public LayerInfo(final Layer layer, final List<? extends BitmapItem> parts, final Bitmap thumbnail, final boolean selected, final ColorPalette listener) {
        super();
        this.layer = layer;
        this.parts = parts;
        this.thumbnail = thumbnail;
        this.selected = selected;
        this.listener = listener;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LayerInfo)) return false;
        LayerInfo that = (LayerInfo) other;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so a missing
        // layer or listener on both sides does not break equality.
        if (!Intrinsics.areEqual(this.layer, that.layer)) return false;
        if (!Intrinsics.areEqual(this.parts, that.parts)) return false;
        if (!Intrinsics.areEqual(this.thumbnail, that.thumbnail)) return false;
        if (this.selected != that.selected) return false;
        if (!Intrinsics.areEqual(this.listener, that.listener)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Null fields count as 0 and selected as 1 or 0; with every field null and selected true
        // the running value goes 0, 0, 0, then 1, then 31 * 1 = 31.
        int result = layer == null ? 0 : layer.hashCode();
        result = 31 * result + (parts == null ? 0 : parts.hashCode());
        result = 31 * result + (thumbnail == null ? 0 : thumbnail.hashCode());
        result = 31 * result + (selected ? 1 : 0);
        result = 31 * result + (listener == null ? 0 : listener.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return StringDecoder.decode("") + layer + StringDecoder.decode("") + parts
                + StringDecoder.decode("") + thumbnail + StringDecoder.decode("") + selected
                + StringDecoder.decode("") + listener + "";
    }

}
