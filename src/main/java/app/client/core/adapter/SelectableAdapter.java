/*
 * Shows a flat list of checkable items as group rows (view type 0) and child rows, where each
 * child shows an image loaded through Glide. The mode field switches behaviour. In mode 1,
 * selection controls are shown and a child tap toggles that child, then re-derives its group's
 * check from the group's children. In other modes a child tap opens ImageViewActivity with the
 * child's name. A group tap always toggles the group and all its children. After any toggle, and
 * in selectAll and deselectAll, the listener learns whether the whole list is checked. Each child
 * finds its group through its value, which must equal the group's list index.
 */
package app.client.core.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import chatgpt.ImageViewActivity;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.MultiTransformation;

import framework.core.app.impl.StringDecoder;
import app.client.core.resources.LayoutIds;
import app.client.core.resources.databinding.GroupRowBinding;
import app.core.common.ui.databinding.ItemRowBinding;

public final class SelectableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<CheckableItem> items = new ArrayList<>();
    public Function1<? super Boolean, Unit> listener;
    /**
     * Only 0 and 1 are tested. Mode 0 puts the subtitle alone in the subtitle view. Any other
     * value swaps title and subtitle into the two views. Only mode 1 shows the selection controls.
     */
    public int mode;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Type 0 gives a group row and every other type gives a child row, so the item types from
        // getItemViewType decide which holder binds each item.
        if (viewType == 0) {
            View view = inflater.inflate(LayoutIds.group_row, parent, false);
            GroupRowBinding binding = GroupRowBinding.bind(view);
            return new GroupViewHolder(view, binding);
        } else {
            View view = inflater.inflate(LayoutIds.item_row, parent, false);
            ItemRowBinding binding = ItemRowBinding.bind(view);
            return new ChildViewHolder(view, binding);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getItemType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CheckableItem item = items.get(position);
        // Each holder checks the item's class again in bind, so an item whose type and class
        // disagree binds nothing.
        if (holder instanceof GroupViewHolder) {
            ((GroupViewHolder) holder).bind(item);
        } else if (holder instanceof ChildViewHolder) {
            ((ChildViewHolder) holder).bind(item);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final ArrayList<CheckableItem> getItems() {
        return items;
    }

    /**
     * Appends to the existing items without renumbering any child values, so adding the same list
     * twice shows its rows twice.
     */
    public final void addItems(ArrayList<CheckableItem> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    public final Function1<Boolean, Unit> getListener() {
        return (Function1<Boolean, Unit>) listener;
    }

    public final void setListener(Function1<? super Boolean, Unit> listener) {
        this.listener = listener;
    }

    public final int getMode() {
        return mode;
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    public final class GroupViewHolder extends RecyclerView.ViewHolder {
        public final GroupRowBinding binding;

        public GroupViewHolder(View view, GroupRowBinding binding) {
            super(view);
            this.binding = binding;
        }

        public final void bind(CheckableItem item) {
            if (item instanceof OptionGroup) {
                if (getMode() == 0) {
                    binding.subtitleText.setText(((OptionGroup) item).getSubtitle());
                    binding.titleText.setText(StringDecoder.decode(""));
                } else {
                    binding.subtitleText.setText(((OptionGroup) item).getTitle());
                    binding.titleText.setText(((OptionGroup) item).getSubtitle());
                }
                if (getMode() == 1) {
                    binding.container.setVisibility(View.VISIBLE);
                } else {
                    binding.container.setVisibility(View.GONE);
                }
                // The selected state follows the group's checked flag even while the container is
                // hidden.
                binding.container.setSelected(item.isChecked());
                binding.getRoot().setOnClickListener(view -> {
                    // The group's new state is copied to each of its children. The full redraw
                    // then refreshes the child rows that this changed.
                    item.setChecked(!item.isChecked());
                    for (OptionItem child : ((OptionGroup) item).getChildren()) {
                        child.setChecked(item.isChecked());
                    }
                    Function1<Boolean, Unit> booleanCallback = getListener();
                    if (booleanCallback != null) {
                        booleanCallback.invoke(isAllSelected());
                    }
                    notifyDataSetChanged();
                });
            }
        }
    }

    public final class ChildViewHolder extends RecyclerView.ViewHolder {
        public final ItemRowBinding binding;

        public ChildViewHolder(View view, ItemRowBinding binding) {
            super(view);
            this.binding = binding;
        }

        public final void bind(CheckableItem item) {
            if (item instanceof OptionItem) {
                if (getMode() == 1) {
                    binding.selectionIndicator.setVisibility(View.VISIBLE);
                } else {
                    binding.selectionIndicator.setVisibility(View.GONE);
                }
                binding.selectionIndicator.setSelected(item.isChecked());
                // The item's name is the load source. The image is centre-cropped and given
                // corners with a 6 dp radius.
                RequestBuilder requestOptions = (RequestBuilder) Glide.with(binding.getRoot().getContext())
                        .load(((OptionItem) item).getName())
                        .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(DimenUtils.dpToPx(6))));
                requestOptions.into(binding.imageView);
                binding.getRoot().setOnClickListener(view -> {
                    // In mode 1 a click toggles the selection; otherwise it opens the image.
                    if (getMode() == 1) {
                        item.setChecked(!item.isChecked());
                        // The child's value is the position of its group in the list.
                        CheckableItem parent = getItems().get(((OptionItem) item).getValue());
                        // If the value points at an item that is not a group, the child still
                        // toggles, but no callback or redraw follows.
                        if (parent instanceof OptionGroup) {
                            // The group ends up checked only when every child is checked. For
                            // example, with children A and B both checked, tapping B unchecks B
                            // and its group.
                            parent.setChecked(((OptionGroup) parent).areAllChildrenChecked());
                            Function1<Boolean, Unit> booleanCallback = getListener();
                            if (booleanCallback != null) {
                                booleanCallback.invoke(isAllSelected());
                            }
                            notifyDataSetChanged();
                        }
                    } else {
                        Context context = view.getContext();
                        Intent intent = new Intent(context, ImageViewActivity.class);
                        intent.putExtra(StringDecoder.decode(""), ((OptionItem) item).getName());
                        context.startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * Marks every item in the flat list and reports true directly, without calling isAllSelected.
     */
    public final void selectAll() {
        for (CheckableItem item : items) {
            item.setChecked(true);
        }
        notifyDataSetChanged();
        Function1<? super Boolean, Unit> booleanCallback = listener;
        if (booleanCallback != null) {
            booleanCallback.invoke(true);
        }
    }

    public final void deselectAll() {
        for (CheckableItem item : items) {
            item.setChecked(false);
        }
        notifyDataSetChanged();
        Function1<? super Boolean, Unit> booleanCallback = listener;
        if (booleanCallback != null) {
            booleanCallback.invoke(false);
        }
    }

    /**
     * An empty list returns true, because the loop never runs.
     */
    public final boolean isAllSelected() {
        for (CheckableItem item : items) {
            if (!item.isChecked()) {
                return false;
            }
        }
        return true;
    }

    public final void removeChecked() {
        // Checked children are first removed from each group's own child list. Then any checked
        // item is removed from the flat list. Both removals go through iterators, so deleting
        // during the walk keeps the iteration valid.
        Iterator<CheckableItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            CheckableItem item = iterator.next();
            if (item instanceof OptionGroup) {
                Iterator<OptionItem> childIterator = ((OptionGroup) item).getChildren().iterator();
                while (childIterator.hasNext()) {
                    if (childIterator.next().isChecked()) {
                        childIterator.remove();
                    }
                }
            }
            if (item.isChecked()) {
                iterator.remove();
            }
        }
        // The removal moves the groups: each child's value is again the position of its group.
        for (CheckableItem item : items) {
            if (item instanceof OptionGroup) {
                for (OptionItem child : ((OptionGroup) item).getChildren()) {
                    child.setValue(items.indexOf(item));
                }
            }
        }
        notifyDataSetChanged();
    }
}
