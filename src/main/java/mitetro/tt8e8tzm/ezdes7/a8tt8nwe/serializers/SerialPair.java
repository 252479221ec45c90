/*
 * Immutable pair of a LayerGroup and a ColorHistory, with equality and hashing taken over both
 * parts.
 */
package mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers;

import app.colorpicker.ui.widget.ColorHistory;
import app.photo.editor.layer.LayerGroup;
import kotlin.jvm.internal.Intrinsics;
import framework.core.app.impl.StringDecoder;

public final class SerialPair {
    public final LayerGroup first;
    public final ColorHistory second;

    public SerialPair(LayerGroup first, ColorHistory second) {
        this.first = first;
        this.second = second;
    }

    public final LayerGroup getFirst() {
        return this.first;
    }

    public final ColorHistory getSecond() {
        return this.second;
    }

    public int hashCode() {
        // Combines the two hashes as first's hash times 31 plus second's hash, using 0 when second
        // is null. first is dereferenced directly, so hashing needs a non-null first.
        return (this.first.hashCode() * 31) + (this.second == null ? 0 : this.second.hashCode());
    }

    public String toString() {
        return StringDecoder.decode("") + this.first + StringDecoder.decode("") + this.second + ")";
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SerialPair)) {
            return false;
        }
        SerialPair serialPair = (SerialPair) other;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so both parts
        // are compared without failing on null.
        if (!Intrinsics.areEqual(this.first, serialPair.first)) {
            return false;
        }
        return Intrinsics.areEqual(this.second, serialPair.second);
    }
}
