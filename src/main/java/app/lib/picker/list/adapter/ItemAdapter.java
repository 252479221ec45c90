/*
 * Backs a RecyclerView list of PickerItem rows. An element whose viewType is 1 is drawn as a
 * header showing only its name, and every other element is a tappable row with name, subtitle and
 * a selection marker. Selection is kept in two places in step: each item's selected flag and the
 * selectedItems list. The list gains items both when a row is bound already flagged and when a tap
 * turns it on. setItems only stores the caller's list reference and sends no change notification.
 */
package app.lib.picker.list.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnofen.mindgptcts.R;

import java.util.ArrayList;
import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, not copied; null is allowed and counts as an empty list in getItemCount.
     */
    public List<PickerItem> items;
    /**
     * PickerItem defines no equals, so contains and remove here match by object identity; another
     * PickerItem with the same name counts as a different entry.
     */
    public List<PickerItem> selectedItems;
    /**
     * Compared only against PickerItem.viewType; any value other than 1 gets the ordinary row
     * layout.
     */
    private static final int VIEW_TYPE_HEADER = 1;
    private static final int VIEW_TYPE_ITEM = 0;

    public ItemAdapter() {
        this.selectedItems = new ArrayList<>();
    }


    // Returns 0 for an empty list, -1 if no item has the given name
    public int indexOfName(String n) {
      int index = 0;
        if (items == null || items.isEmpty()) return index;

      index = -1;
      // TextUtils.equals treats two nulls as equal, so a null n finds the first item whose name is
      // null.
      for (int i = 0; i < items.size(); i++) {
         if (TextUtils.equals(items.get(i).name, n)) {
            return    index = i;
            }
        }

        return index;
    }


    public List<PickerItem> getSelectedItems() {
        return selectedItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.dialog, parent, false);
            return new TextHolder(view);
        }

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header elements only fill the title text and get no click handling.
        PickerItem item = items.get(position);

        if (getItemViewType(position) == VIEW_TYPE_HEADER) {
            TextHolder textHolder = (TextHolder) holder;
            textHolder.getTextView().setText(item.name);
            return;
        }

        ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.getNameView().setText(item.name);
        itemHolder.getSubtitleView().setText(item.subtitle);

        // The contains check stops a row that is rebound while scrolling from adding its item
        // again.
        if (item.selected && !selectedItems.contains(item)) {
            selectedItems.add(item);
        }

        itemHolder.getSelectionView().setSelected(item.selected);

        // A new listener is set on every bind, so a recycled holder always toggles the item it was
        // bound to last.
        itemHolder.getContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new state comes from the view, which was set from item.selected at bind
                // time; for example, a marked row becomes unmarked, its flag goes false and it
                // leaves selectedItems.
                boolean isSelected = !itemHolder.getSelectionView().isSelected();
                item.selected = isSelected;
                itemHolder.getSelectionView().setSelected(item.selected);

                if (isSelected) {
                    selectedItems.add(item);
                } else if (selectedItems.contains(item)) {
                    selectedItems.remove(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A null element is reported as an ordinary row.
        PickerItem item = items.get(position);
        return item == null ? VIEW_TYPE_ITEM : item.viewType;
    }

    public void setItems(List<PickerItem> items) {
        this.items = items;
    }

    public class TextHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public TextHolder(View item) {
            super(item);
            this.textView = (TextView) item.findViewById(R.id.title);
        }

        public TextView getTextView() {
            return textView;
        }
    }

    /**
     * Looks up its child views once by id so binding does no repeated findViewById calls;
     * selection is shown through View.setSelected on selectionView.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        public final View container;
        public final ImageView imageView;
        public final TextView nameView;
        public final TextView subtitleView;
        public final TextView selectionView;

        public ItemHolder(View item) {
            super(item);
            this.container = item.findViewById(R.id.progress);
            this.imageView = (ImageView) item.findViewById(R.id.recycler);
            this.nameView = (TextView) item.findViewById(R.id.header);
            this.subtitleView = (TextView) item.findViewById(R.id.subtitle);
            this.selectionView = (TextView) item.findViewById(R.id.ok);
        }

        public View getContainer() {
            return container;
        }

        public TextView getNameView() {
            return nameView;
        }

        public TextView getSubtitleView() {
            return subtitleView;
        }

        public TextView getSelectionView() {
            return selectionView;
        }
    }
}
