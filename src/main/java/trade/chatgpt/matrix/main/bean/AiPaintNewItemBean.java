/*
 * Pairs a paint type with a display title; the icon is not stored but is read from the type on
 * each getIcon call.
 */
package trade.chatgpt.matrix.main.bean;

import app.common.core.paint.PaintType;

public class AiPaintNewItemBean {

    public final PaintType type;

    public final String title;

    public AiPaintNewItemBean(PaintType type, String title) {
        this.type = type;
        this.title = title;
    }

    public PaintType getType() {
        return type;
    }

    public int getIcon() {
        // A null type makes this throw NullPointerException.
        return type.icon;
    }

    public String getTitle() {
        return title;
    }
}
