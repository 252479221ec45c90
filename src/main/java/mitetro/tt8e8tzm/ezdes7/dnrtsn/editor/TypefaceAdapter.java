/*
 * Feeds a RecyclerView with one chip per font family, each chip drawn in a typeface picked by its
 * list position. A click on a chip moves the single checked position, refreshes the old and new
 * rows, and then passes the clicked family to the selection function. The five typefaces are
 * created once in the constructor. Position i always uses typefaces[i], so only the first five
 * positions have a typeface to show.
 */
package mitetro.tt8e8tzm.ezdes7.dnrtsn.editor;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.feature.account.AppResourceIds;
import app.feature.account.IdResourceIds;
import app.feature.account.LayoutResourceIds;
import app.editor.core.drawing.FontFamily;

import com.google.android.material.chip.Chip;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TypefaceAdapter extends RecyclerView.Adapter<TypefaceAdapter.ViewHolder> {

    public final List<FontFamily> items;
    public final Function1<FontFamily, Unit> onItemSelected;

    public final LayoutInflater inflater;
    public final Typeface sansTypeface;
    public final Typeface monospaceTypeface;
    public final Typeface serifTypeface;
    public final Typeface firstCustomTypeface;
    public final Typeface secondCustomTypeface;

    // Indexed by item position
    public final Typeface[] typefaces;
    /**
     * Starts at 0, so the first chip is checked until the user taps another one.
     */
    public int selectedPosition;

    public TypefaceAdapter(Context context, List<? extends FontFamily> items, Function1<? super FontFamily, Unit> onItemSelected) {
        // The wildcard types are cast so items and the selection function can be stored with exact
        // types. They are only read here, never written.
        this.items = (List<FontFamily>) items;
        this.onItemSelected = (Function1<FontFamily, Unit>) onItemSelected;
        this.inflater = LayoutInflater.from(context);

        sansTypeface = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
        monospaceTypeface = Typeface.create(Typeface.MONOSPACE, Typeface.NORMAL);
        serifTypeface = Typeface.create(Typeface.SERIF, Typeface.NORMAL);

        firstCustomTypeface = ResourcesCompat.getFont(context, IdResourceIds.firstCustomFont);
        secondCustomTypeface = ResourcesCompat.getFont(context, IdResourceIds.secondCustomFont);

        // The array order must match the order of the items list, because binding looks up
        // typefaces by item position.
        typefaces = new Typeface[]{
                sansTypeface,
                monospaceTypeface,
                serifTypeface,
                firstCustomTypeface,
                secondCustomTypeface
        };
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(LayoutResourceIds.typefaceItem, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FontFamily item = items.get(position);
        holder.getChip().setText(item.getName());
        holder.getChip().setTypeface(typefaces[position]);
        // Exactly one position is checked. Any rebinding of a row reapplies its checked state from
        // selectedPosition.
        holder.getChip().setChecked(position == selectedPosition);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public Chip chip;

        public ViewHolder(View itemView) {
            super(itemView);
            chip = itemView.findViewById(AppResourceIds.chip);
            chip.setOnClickListener(this);
        }

        public final Chip getChip() {
            return chip;
        }

        @Override
        public void onClick(View v) {
            // The selection is updated before the function is invoked, so the function sees the
            // new position already stored.
            setSelectedPosition(getLayoutPosition());
            onItemSelected.invoke(items.get(getLayoutPosition()));
        }
    }

    // Refreshes both the previously and the newly selected item
    public final void setSelectedPosition(int pos) {
        int lastSelected = selectedPosition;
        selectedPosition = pos;
        // Both rows are rebound so the old chip is unchecked and the new one checked. A tap on the
        // chip that is already selected only notifies that row twice.
        notifyItemChanged(lastSelected);
        notifyItemChanged(pos);
    }
}
