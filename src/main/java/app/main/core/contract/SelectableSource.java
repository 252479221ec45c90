/*
 * Declares lookup of a SelectableItem by integer index.
 */
package app.main.core.contract;

public interface SelectableSource {
    SelectableItem getSelectable(int index);
}
