/*
 * Shows a palette of ten resource colors as a RecyclerView list and tracks one selected swatch by
 * position. Binding marks the selected row with a check mark and a 1.2x scale; a click first
 * passes the color to the listener, then moves the selection and refreshes only the old and new
 * rows. selectedPosition starts at 0, so the first swatch shows as selected before any click.
 */
package app.photo.editor.swatch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.feature.account.ColorResourceIds;
import app.feature.account.LayoutResourceIds;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SwatchAdapter extends RecyclerView.Adapter<SwatchViewHolder> {
    public int selectedPosition;
    public OnColorSelectedListener listener;
    public final List<Integer> colors;

    public SwatchAdapter(Context context) {
        // Colors are resolved once here, and their order in this list fixes each swatch's
        // position.
        this.colors = CollectionsKt.listOf(new Integer[]{ContextCompat.getColor(context, ColorResourceIds.swatch_color_1),
                ContextCompat.getColor(context, ColorResourceIds.swatch_color_2),
                ContextCompat.getColor(context, ColorResourceIds.swatch_color_3),
                ContextCompat.getColor(context, ColorResourceIds.swatch_color_4),
                ContextCompat.getColor(context, ColorResourceIds.swatch_color_5),
                ContextCompat.getColor(context, ColorResourceIds.swatch_color_6),
                ContextCompat.getColor(context, ColorResourceIds.swatch_color_7),
                ContextCompat.getColor(context, ColorResourceIds.swatch_color_8),
                ContextCompat.getColor(context, ColorResourceIds.swatch_color_9),
                ContextCompat.getColor(context, ColorResourceIds.swatch_color_10)});
    }

    public final void setOnColorSelectedListener(OnColorSelectedListener onColorSelectedListener) {
        this.listener = onColorSelectedListener;
    }

    @Override
    public int getItemCount() {
        return this.colors.size();
    }

    @Override
    public SwatchViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutResourceIds.item_swatch, viewGroup, false);
        return new SwatchViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(SwatchViewHolder swatchViewHolder, int position) {
        int color = this.colors.get(position).intValue();
        // Selection is kept as a position and compared here to decide both the check mark and the
        // scale.
        boolean selected = position == this.selectedPosition;
        swatchViewHolder.bind(color, selected);
        // The lambda captures this bind's color, while the handler reads the holder's adapter
        // position at click time, after any rebinding.
        swatchViewHolder.itemView.setOnClickListener(view -> onSwatchClicked(this, color, swatchViewHolder, view));
        // Scale is written on every bind, so a recycled view that was once selected goes back to
        // 1.0.
        float scale = selected ? 1.2f : 1.0f;
        swatchViewHolder.itemView.setScaleX(scale);
        swatchViewHolder.itemView.setScaleY(scale);
    }

    public static final void onSwatchClicked(SwatchAdapter adapter, int color, SwatchViewHolder swatchViewHolder, View view) {
        OnColorSelectedListener listener = adapter.listener;
        if (listener != null) {
            listener.onColorSelected(color);
        }
        int adapterPosition = swatchViewHolder.getAdapterPosition();
        int previousPosition = adapter.selectedPosition;
        // Clicking the swatch that is already selected still notifies the listener but skips the
        // refresh.
        if (adapterPosition != previousPosition) {
            adapter.selectedPosition = swatchViewHolder.getAdapterPosition();
            // Refreshing both the previous and new rows moves the check and the scale from one to
            // the other without rebinding the whole list.
            adapter.notifyItemChanged(previousPosition);
            adapter.notifyItemChanged(adapter.selectedPosition);
        }
    }

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }
}
