/*
 * Shows a list of strings as single-text rows, with at most one marked as selected. Tapping a row
 * stores its position, redraws every row so the previous mark clears, and then passes the position
 * and text to the listener if one is set.
 */
package app.client.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.core.common.ui.databinding.SingleTextBinding;

public final class ChoiceAdapter extends RecyclerView.Adapter<ChoiceAdapter.ViewHolder> {
    public final ArrayList<String> items = new ArrayList<>();
    public Function2<? super Integer, ? super String, Unit> listener;
    /**
     * A value of -1 means no row is selected: no bound position equals it, so no row shows as
     * selected until the first tap.
     */
    public int selectedPosition = -1;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        SingleTextBinding binding = SingleTextBinding.inflate(inflater);
        return new ViewHolder(binding.getRoot(), binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.getBinding().textView.setText(items.get(position));
        boolean isSelected = (position == selectedPosition);
        holder.getBinding().textView.setSelected(isSelected);
        holder.getBinding().textView.setOnClickListener(view -> {
            // The position is stored before the full redraw so each rebound row compares against
            // the new selection. For example, tapping row 2 while row 0 is selected unmarks row 0
            // and marks row 2.
            selectedPosition = position;
            notifyDataSetChanged();
            // The field is read into a local once, so the null check and the call use the same
            // reference.
            Function2<? super Integer, ? super String, Unit> listener = this.listener;
            if (listener != null) {
                listener.invoke(position, items.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final ArrayList<String> getItems() {
        return items;
    }

    public final Function2<Integer, String, Unit> getListener() {
        return (Function2<Integer, String, Unit>) listener;
    }

    public final void setListener(Function2<? super Integer, ? super String, Unit> listener) {
        this.listener = listener;
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final SingleTextBinding binding;

        public ViewHolder(View view, SingleTextBinding binding) {
            super(view);
            this.binding = binding;
        }

        public final SingleTextBinding getBinding() {
            return binding;
        }
    }
}
