package mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers;

import app.drawing.engine.colors.ColorSet;
import app.drawing.engine.ops.OpGroup;
import nrttw6azm.mm.d877mdtae.sm;
import framework.core.app.impl.m7d;

public final class SerialPair {
    public final OpGroup first;
    public final ColorSet second;

    public SerialPair(OpGroup first, ColorSet second) {
        this.first = first;
        this.second = second;
    }

    public final OpGroup getFirst() {
        return this.first;
    }

    public final ColorSet getSecond() {
        return this.second;
    }

    public int hashCode() {
        return (this.first.hashCode() * 31) + (this.second == null ? 0 : this.second.hashCode());
    }

    public String toString() {
        return m7d.ezdes7("") + this.first + m7d.ezdes7("") + this.second + ")";
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SerialPair)) {
            return false;
        }
        SerialPair serialPair = (SerialPair) other;
        if (!sm.ezdes7(this.first, serialPair.first)) {
            return false;
        }
        return sm.ezdes7(this.second, serialPair.second);
    }
}
