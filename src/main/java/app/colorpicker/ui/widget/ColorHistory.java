/*
 * Keeps a short colour history: addColor appends a colour unless it equals the last entry, then
 * drops the oldest once more than four are held, so adding 5 to [1,2,3,4] gives [2,3,4,5].
 */
package app.colorpicker.ui.widget;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Keeps track of the last four colours.
 */
public final class ColorHistory implements Serializable {

    public final ArrayList<Integer> colors = new ArrayList<Integer>();

    public void addColor(int color) {
        Integer last = kotlin.collections.CollectionsKt.lastOrNull(colors);
        if (last == null || last.intValue() != color)
            colors.add(Integer.valueOf(color));
        if (colors.size() > 4)
            kotlin.collections.CollectionsKt.removeFirst(colors);
    }

    public void setColor(int color) { addColor(color); }

    public ArrayList<Integer> getColors() {
        return this.colors;
    }
}
