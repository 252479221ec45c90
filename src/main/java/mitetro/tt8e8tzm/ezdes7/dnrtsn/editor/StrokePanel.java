/*
 * Inflates a stroke panel in which the seek bar's progress is the single stored stroke width. A
 * text field and the seek bar copy values into each other. Width changes go to a
 * StrokeOwner.Callback when one is set. The Paint getter and setter convert between a Paint's
 * stroke width and that progress.
 */
package mitetro.tt8e8tzm.ezdes7.dnrtsn.editor;

import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import app.feature.account.AppResourceIds;
import app.feature.account.LayoutResourceIds;
import app.ui.image.crop.bounds.RangeInputFilter;
import app.editor.core.drawing.views.StrokeOwner;

import com.google.android.material.textfield.TextInputEditText;

public final class StrokePanel implements StrokeOwner {
    /**
     * May be null; the seek-bar listener checks before calling it.
     */
    public StrokeOwner.Callback callback;
    public static final String TAG = "sn6n4rd";
    public final SeekBar seekBar;
    public final TextInputEditText valueInput;

    public StrokePanel(ViewGroup container) {
        super();
        View view = LayoutInflater.from(container.getContext())
                .inflate(LayoutResourceIds.stroke_panel, container);
        this.valueInput = (TextInputEditText)view.findViewById(AppResourceIds.stroke_width_input);
        this.seekBar = (SeekBar)view.findViewById(AppResourceIds.stroke_width_seek_bar);
        // Must run after both views are looked up, since it reads and wires them.
        this.setUpViews();
    }

    @Override
    public void setStrokePaint(Paint paint) {
        // The cast truncates, so a stroke width of 2.7 becomes progress 2.
        this.setWidth((int)paint.getStrokeWidth());
    }

    @Override
    public void setCallback(StrokeOwner.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void setWidth(int width) {
        // When the value differs from the current progress, the seek-bar listener runs, which
        // clamps the value and notifies the callback.
        this.seekBar.setProgress(width);
    }

    @Override
    public Paint getStrokePaint() {
        // A new Paint is built on each call, with only the stroke width set and every other
        // property left at its default.
        Paint paint = new Paint();
        paint.setStrokeWidth(getWidth());
        return paint;
    }

    @Override
    public StrokeOwner.Callback getCallback() {
        return this.callback;
    }

    @Override
    public int getWidth() {
        return this.seekBar.getProgress();
    }

    public final void setUpViews() {
        // The initial width of 5 is set before any listener is attached, so no callback fires.
        // That is why the next line copies the value into the field by hand.
        this.seekBar.setProgress(5);
        this.valueInput.setText(String.valueOf(this.seekBar.getProgress()));
        this.valueInput.setFilters(new InputFilter[] { new RangeInputFilter(1, 100) });
        this.valueInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String valueString = String.valueOf(valueInput.getText());
                // Unparsable or empty text leaves value at 1. For example, clearing the field
                // moves the seek bar to 1.
                int value = 1;

                try {
                    value = Integer.parseInt(valueString);
                } catch (NumberFormatException e) {
                    String message = e.getLocalizedMessage();
                    if (message != null) {
                        Log.d(TAG, message);
                    }
                }

                seekBar.setProgress(value);
            }
        });
        this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Progress below 1 is clamped. The local copy is also set to 1, so the field and
                // the callback see 1 rather than 0.
                if (progress < 1) {
                    seekBar.setProgress(1);
                    progress = 1;
                }

                // The field is rewritten only for user drags. Programmatic changes, such as those
                // from setWidth or the text watcher, leave the typed text alone.
                if (fromUser) {
                    valueInput.setText(String.valueOf(progress));
                }

                // Notified on every progress change, whether from the user or from code.
                StrokeOwner.Callback currentCallback = callback;
                if (currentCallback != null) {
                    currentCallback.onWidthChanged(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }
}
