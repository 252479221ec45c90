/*
 * Base for list rows that carry a checked flag and report a row type.
 */
package app.client.core.adapter;

public abstract class CheckableItem {
    public boolean checked;

    public abstract int getItemType();

    public final boolean isChecked() {
        return this.checked;
    }

    public final void setChecked(boolean z) {
        this.checked = z;
    }
}
