/*
 * Groups one folder's items with the id, path, name and type of its first item, stored separately
 * from the list.
 */
package media.picker.library.core.model;

import java.util.ArrayList;

/** One folder's scan: its first (newest) item and all items. */
public class ScanSummary {
    /**
     * Filled by setters rather than read from items, so it can disagree with items.get(0).
     */
    private long firstId;
    private String firstPath;
    private String firstName;
    private int firstMediaType;
    /**
     * Set on its own; nothing keeps it equal to items.size().
     */
    private int count;
    /**
     * Null until setItems runs; the list passed in is stored, not copied.
     */
    private ArrayList<ScanItem> items;

    public long getFirstId() { return firstId; }
    public void setFirstId(long firstId) { this.firstId = firstId; }
    public String getFirstPath() { return firstPath; }
    public void setFirstPath(String firstPath) { this.firstPath = firstPath; }
    public String getFirstName() { return firstName; }
    public void setFirstName(String firstName) { this.firstName = firstName; }
    public int getFirstMediaType() { return firstMediaType; }
    public void setFirstMediaType(int firstMediaType) { this.firstMediaType = firstMediaType; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public ArrayList<ScanItem> getItems() { return items; }
    public void setItems(ArrayList<ScanItem> items) { this.items = items; }
}
