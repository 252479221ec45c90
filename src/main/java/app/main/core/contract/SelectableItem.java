/*
 * Declares a checkable, toggleable item backed by an Android View, with a separate active flag.
 */
package app.main.core.contract;

import android.view.View;

public interface SelectableItem {
    void setChecked(boolean checked);
    boolean isSelected();
    View getView();
    void toggle();
    void setActive(boolean active);
}
