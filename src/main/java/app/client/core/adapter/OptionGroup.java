/*
 * Group row of the option list, row type 0, holding a title, a subtitle and its OptionItem
 * children; GroupStore persists these and lays each one out ahead of its children.
 */
package app.client.core.adapter;

import java.util.ArrayList;

public final class OptionGroup extends CheckableItem {
    public ArrayList<OptionItem> children;
    public String subtitle;
    public String title;

    public OptionGroup() {
        this.title = "";
        this.subtitle = "";
        this.children = new ArrayList<>();
    }

    public OptionGroup(String str, String str2, ArrayList<OptionItem> arrayList) {
        this();
        this.title = str;
        this.subtitle = str2;
        // The given list is held as the children, so changes made to it show here.
        this.children = arrayList;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final ArrayList<OptionItem> getChildren() {
        return this.children;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Returns true for a group with no children.
     */
    public final boolean areAllChildrenChecked() {
        for (OptionItem isChecked : this.children) {
            if (!isChecked.isChecked()) {
                return false;
            }
        }
        return true;
    }
}
