/*
 * Looks up the swatch and check views once per inflated row and repaints them on every bind.
 */
package app.photo.editor.swatch;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.feature.account.AppResourceIds;

public final class SwatchViewHolder extends RecyclerView.ViewHolder {
    public final View swatchView;
    public final ImageView checkView;

    public SwatchViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(AppResourceIds.swatch_view);
        this.swatchView = findViewById;
        View findViewById2 = view.findViewById(AppResourceIds.swatch_check);
        this.checkView = (ImageView) findViewById2;
    }

    public final void bind(int color, boolean selected) {
        CircleDrawable circleDrawable = new CircleDrawable(color);
        // A new CircleDrawable on each bind paints the circular fill in this row's color.
        this.swatchView.setBackground(circleDrawable);
        // 0 is View.VISIBLE and 4 is View.INVISIBLE, so a hidden check still takes its space and
        // the row layout does not shift.
        this.checkView.setVisibility(selected ? 0 : 4);
    }
}
