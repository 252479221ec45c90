/*
 * List row model with a fixed title, an icon-visibility flag and a mutable subtitle; equals and
 * hashCode cover all three fields, and toString joins StringDecoder output with the field values.
 */
package app.base.common.items;

import framework.core.app.impl.StringDecoder;
import kotlin.jvm.internal.Intrinsics;

/**
 * 列表项数据模型
 */
public final class ListItem {

    public final String title;
    public final boolean visible;
    /**
     * Mutable yet part of equals and hashCode, so changing it while the item is a key in a
     * hash-based set or map makes the item unfindable there.
     */
    public String subtitle;

    public ListItem(String title, boolean visible, String subtitle) {
        this.title = title;
        this.visible = visible;
        this.subtitle = subtitle;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ListItem)) {
            return false;
        } else {
            ListItem that = (ListItem) other;
            if (!Intrinsics.areEqual(this.title, that.title)) {
                return false;
            } else if (this.visible != that.visible) {
                return false;
            } else if (!Intrinsics.areEqual(this.subtitle, that.subtitle)) {
                return false;
            } else {
                return true;
            }
        }
    }

    public final boolean isVisible() {
        return this.visible;
    }

    @Override
    public int hashCode() {
        // Title is dereferenced directly, so hashCode expects a non-null title, while a null
        // subtitle adds 0. Example: title "a" (hash 97), visible true, subtitle null gives
        // (97*31+1)*31 = 93248.
        int titleHash = this.title.hashCode();
        int visibleHash = this.visible ? 1 : 0;
        return (titleHash * 31 + visibleHash) * 31 + (this.subtitle == null ? 0 : this.subtitle.hashCode());
    }

    @Override
    public String toString() {
        String prefix = StringDecoder.decode("");
        return prefix + this.title + StringDecoder.decode("") + this.visible + StringDecoder.decode("") + this.subtitle + "";
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

}
