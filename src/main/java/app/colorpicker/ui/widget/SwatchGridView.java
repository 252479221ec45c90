/*
 * Lays out colours from an array resource as a table of swatch buttons inside this layout. A click
 * on a swatch goes through onSwatchClick, which stores that swatch's colour as the selected colour
 * and then hands it to the listener, if one is set.
 */
package app.colorpicker.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import framework.core.app.impl.StringDecoder;

/**
 * Shows a grid of pre-loaded colours as a clickable table.
 */
public final class SwatchGridView extends LinearLayout {
    /**
     * Zero until a swatch is clicked; setSelectedColor alone does not notify.
     */
    public int selectedColor;
    public ColorListener colorListener;
    public TableLayout swatchTable;

    public SwatchGridView(Context context) {
        this(context, null);
        this.setWillNotDraw(false);
    }

    public SwatchGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setWillNotDraw(false);

        // Build the table
        TableLayout tableLayout = new TableLayout(context, attrs);
        tableLayout.setGravity(Gravity.TOP);
        tableLayout.setOrientation(LinearLayout.VERTICAL);
        tableLayout.setStretchAllColumns(true);
        tableLayout.setShrinkAllColumns(true);
        swatchTable = tableLayout;

        // Lambda for swatch click
        View.OnClickListener onSwatchClick = (View v) -> {
            onSwatchClick(this, v);
        };

        // Build the table of colours, four swatches per row
        TypedArray colors = this.getResources().obtainTypedArray(SwatchColorsRes.swatchColorsId);
        TableRow row = new TableRow(context);
        // A single LayoutParams object with 2 px margins is shared by every cell.
        TableRow.LayoutParams params = new TableRow.LayoutParams();
        params.setMargins(2, 2, 2, 2);
        int col = 0;
        for (int i = 0, n = colors.length(); i < n; i++) {
            // col always equals i + 1 here, counting the cells placed so far.
            col++;
            // The 0 default is used for an entry that is not defined.
            int color = colors.getColor(i, 0);
            View swatch = new SwatchCellView(context, color);
            swatch.setOnClickListener(onSwatchClick);
            row.addView(swatch, params);
            // A full row is attached to the table after its fourth cell, so 8 colours give two
            // rows.
            if (col % 4 == 0) {
                swatchTable.addView(row);
                row = new TableRow(context);
            }
        }
        // Attaches a last, partly filled row; with 10 colours it holds two cells. With no colours
        // col stays 0, nothing is added and the table is empty.
        if (col % 4 != 0) {
            swatchTable.addView(row);
        }
        // The typed array is recycled only after every colour has been read from it.
        colors.recycle();
        this.addView(swatchTable);
    }

    /**
     * Throws when the clicked view is null; otherwise it selects the swatch's colour before
     * notifying, so the listener receives the new colour.
     */
    public static void onSwatchClick(SwatchGridView grid, View view) {
        if (view == null)
            throw new NullPointerException(StringDecoder.decode("DR0NGEcTFTEDDgBSCx1DCwAHE1AAME0PGxxEFhYEDVQTCQQ6TQ4GFUcbAhwTGwURAHEdAB0cHQoMAQVaBB8YMB8RHRECHRFGIhsLHwYPBAIfFxsoEQ0SERMzGzMCEzYHHQwMBg=="));
        // The cast holds because the constructor attaches this listener only to SwatchCellView
        // instances.
        SwatchCellView swatchBaseView = (SwatchCellView) view;
        grid.setSelectedColor(swatchBaseView.getColor());
        grid.notifyColorChanged();
    }

    private int getSelectedColor() {
        return this.selectedColor;
    }

    public void setOnColorChangedListener(ColorListener colorListener) {
        this.colorListener = colorListener;
    }

    public void setSelectedColor(int color) {
        this.selectedColor = color;
    }

    public void notifyColorChanged() {
        ColorListener l = this.colorListener;
        if (l != null) {
            l.onColorChanged(getSelectedColor());
        }
    }

    public interface ColorListener {
        void onColorChanged(int color);
    }
}
