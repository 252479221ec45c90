/*
 * Pairs a header renderable with the renderables listed under it, both held in final fields, and
 * gives the pair value semantics. Two groups are equal when both header and items are equal, and
 * hashCode mixes the same two parts so equal groups hash alike.
 */
package app.photo.editor.layer;

import java.util.List;

import mitetro.tt8e8tzm.ezdes7.render.Renderable;

import kotlin.jvm.internal.Intrinsics;

import framework.core.app.impl.StringDecoder;

public final class LayerGroup {
    public final Renderable header;
    public final List<Renderable> items;

    public LayerGroup(Renderable header, List<Renderable> items) {
        this.header = header;
        this.items = items;
    }

    public final List<Renderable> getItems() {
        return this.items;
    }

    public final Renderable getHeader() {
        return this.header;
    }

    @Override
    public String toString() {
        // The labels come from StringDecoder; the header and the items list contribute their own
        // toString output.
        return StringDecoder.decode("") + this.header + StringDecoder.decode("") + this.items + "";
    }

    @Override
    public int hashCode() {
        // Calls hashCode directly on both fields, so a null header or items list raises
        // NullPointerException here, whereas equals goes through areEqual, which accepts nulls.
        return (this.header.hashCode() * 31) + this.items.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LayerGroup)) {
            return false;
        }
        LayerGroup layerGroup = (LayerGroup) obj;
        // areEqual compares with equals and treats two nulls as equal; list equality is element by
        // element in order.
        if (!Intrinsics.areEqual(this.header, layerGroup.header)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.items, layerGroup.items)) {
            return false;
        }
        return true;
    }
}
