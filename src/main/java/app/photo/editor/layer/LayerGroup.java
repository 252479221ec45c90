package app.photo.editor.layer;

import java.util.List;

import app.photo.editor.render.RenderNode;

import nrttw6azm.mm.d877mdtae.sm;

import framework.core.app.impl.StringDecoder;

public final class LayerGroup {
    public final RenderNode header;
    public final List<RenderNode> items;

    public LayerGroup(RenderNode header, List<RenderNode> items) {
        this.header = header;
        this.items = items;
    }

    public final List<RenderNode> getItems() {
        return this.items;
    }

    public final RenderNode getHeader() {
        return this.header;
    }

    @Override
    public String toString() {
        return StringDecoder.decode("") + this.header + StringDecoder.decode("") + this.items + "";
    }

    @Override
    public int hashCode() {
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
        if (!sm.ezdes7(this.header, layerGroup.header)) {
            return false;
        }
        if (!sm.ezdes7(this.items, layerGroup.items)) {
            return false;
        }
        return true;
    }
}
