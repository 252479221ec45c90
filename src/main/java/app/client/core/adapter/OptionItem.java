/*
 * Option row, row type 1, with a name and an int value that stays -1 unless set; GroupStore sets
 * it to its group's flat position on load.
 */
package app.client.core.adapter;

public final class OptionItem extends CheckableItem {
    public String name;
    public int value;

    public OptionItem() {
        this.name = "";
        this.value = -1;
    }

    public OptionItem(String str, String str2, int i) {
        this();
        this.name = str;
        this.value = i;
    }

    public final String getName() {
        return this.name;
    }

    public final int getValue() {
        return this.value;
    }

    public final void setValue(int i) {
        this.value = i;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
