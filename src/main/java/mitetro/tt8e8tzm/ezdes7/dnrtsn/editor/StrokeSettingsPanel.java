/*
 * Drives a stroke editor panel where stroke width, dash length and gap are each a seek bar paired
 * with a text field, kept in step in both directions. Typing in a field parses the text and moves
 * its seek bar; moving a seek bar clamps the value to at least 1, reports it to a callback and,
 * for user drags, rewrites the field. Cap choices and stroke width go to the StyleSetter from
 * setSetter, while dash and gap values go to the callback from setExtendedCallback; while either
 * is null its updates are dropped. The preview view is redrawn after width and cap changes.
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
import android.widget.EditText;
import android.widget.SeekBar;

import app.feature.account.AppResourceIds;
import app.feature.account.LayoutResourceIds;
import app.editor.core.drawing.views.ExtendedPaintTarget;
import app.editor.core.drawing.views.InvalidatableTarget;
import app.editor.core.drawing.views.PaintTarget;
import app.ui.image.crop.bounds.RangeInputFilter;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.Arrays;
import java.util.Locale;

/**
 * Panel for choosing the stroke cap, the stroke width and the dash settings.
 */
public final class StrokeSettingsPanel implements ExtendedPaintTarget {
    /**
     * Log tag for text that fails to parse as an integer.
     */
    public static final String TAG = "mm";
    public final InvalidatableTarget strokeView;
    public ChipGroup capGroup;
    public final Chip roundChip;
    public final Chip squareChip;
    public final SeekBar widthSeek;
    public final EditText widthText;

    public final EditText dashText;
    public final SeekBar dashSeek;
    public final EditText gapText;
    public final SeekBar gapSeek;
    /**
     * Receives cap and stroke-width changes; null until setSetter is called, and the notify
     * methods skip it while null.
     */
    public PaintTarget.StyleSetter capListener;
    /**
     * Receives dash-length and gap values; null until setExtendedCallback is called.
     */
    public ExtendedPaintTarget.Callback dashListener;

    /**
     * The seek listeners are set before the text watchers exist. The dash and gap seeding at the
     * end runs only after all watchers are attached, so the seek bars follow the seeded text.
     */
    public StrokeSettingsPanel(ViewGroup root) {
        View view = LayoutInflater.from(root.getContext())
                .inflate(LayoutResourceIds.stroke_settings_panel, root, true);
        this.capGroup = view.findViewById(AppResourceIds.stroke_cap_group);
        this.roundChip = view.findViewById(AppResourceIds.round_cap_chip);
        this.squareChip = view.findViewById(AppResourceIds.square_cap_chip);
        this.widthSeek = view.findViewById(AppResourceIds.stroke_width_seek);
        this.widthSeek.setOnSeekBarChangeListener(new StrokeWidthListener());
        this.widthText = view.findViewById(AppResourceIds.stroke_width_text);
        this.strokeView = view.findViewById(AppResourceIds.stroke_preview);
        this.dashText = view.findViewById(AppResourceIds.dash_length_text);
        this.dashSeek = view.findViewById(AppResourceIds.dash_length_seek);
        this.dashSeek.setOnSeekBarChangeListener(new DashSeekListener());
        this.gapText = view.findViewById(AppResourceIds.dash_gap_text);
        this.gapSeek = view.findViewById(AppResourceIds.dash_gap_seek);
        this.gapSeek.setOnSeekBarChangeListener(new GapSeekListener());
        // All three fields get a RangeInputFilter built with bounds 1 and 100.
        this.widthText.setFilters(new InputFilter[]{new RangeInputFilter(1, 100)});
        this.dashText.setFilters(new InputFilter[]{new RangeInputFilter(1, 100)});
        this.gapText.setFilters(new InputFilter[]{new RangeInputFilter(1, 100)});
        this.roundChip.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                StrokeSettingsPanel.onRoundCapClicked(StrokeSettingsPanel.this, view2);
            }
        });
        this.squareChip.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                StrokeSettingsPanel.onSquareCapClicked(StrokeSettingsPanel.this, view2);
            }
        });
        // Text is read from the field itself rather than from s. An empty or non-numeric entry is
        // logged and treated as 1, so clearing the field sets the seek bar to 1. The setProgress
        // call reaches StrokeWidthListener with fromUser false, so the field is not rewritten
        // while the user types.
        this.widthText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                int width;
                String string = StrokeSettingsPanel.this.widthText.getText().toString();
                try {
                    width = Integer.parseInt(string);
                } catch (NumberFormatException ex) {
                    String localizedMessage = ex.getLocalizedMessage();
                    if (localizedMessage != null) {
                        Log.d(StrokeSettingsPanel.TAG, localizedMessage);
                    }
                    width = 1;
                }
                StrokeSettingsPanel.this.widthSeek.setProgress(width);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // Same parse-or-1 rule as the width field, driving the dash seek bar and, through
        // DashSeekListener, the dash-length callback.
        this.dashText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                int dash;
                String string = StrokeSettingsPanel.this.dashText.getText().toString();
                try {
                    dash = Integer.parseInt(string);
                } catch (NumberFormatException ex) {
                    String localizedMessage = ex.getLocalizedMessage();
                    if (localizedMessage != null) {
                        Log.d(StrokeSettingsPanel.TAG, localizedMessage);
                    }
                    dash = 1;
                }
                StrokeSettingsPanel.this.dashSeek.setProgress(dash);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // Same parse-or-1 rule, driving the gap seek bar and, through GapSeekListener, onValue on
        // the extended callback.
        this.gapText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                int gap;
                String string = StrokeSettingsPanel.this.gapText.getText().toString();
                try {
                    gap = Integer.parseInt(string);
                } catch (NumberFormatException ex) {
                    String localizedMessage = ex.getLocalizedMessage();
                    if (localizedMessage != null) {
                        Log.d(StrokeSettingsPanel.TAG, localizedMessage);
                    }
                    gap = 1;
                }
                StrokeSettingsPanel.this.gapSeek.setProgress(gap);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // Seeds both dash fields with 50, and their watchers parse the text into the seek bars. No
        // callback can be set yet inside the constructor, so nothing is reported from this
        // seeding.
        updateDashText(50);
        updateGapText(50);
    }

    public static final void onRoundCapClicked(StrokeSettingsPanel panel, View view) {
        panel.selectRoundCap();
    }

    public static final void onSquareCapClicked(StrokeSettingsPanel panel, View view) {
        panel.selectSquareCap();
    }

    @Override
    public void setExtendedCallback(ExtendedPaintTarget.Callback listener) {
        this.dashListener = listener;
    }

    @Override
    public void setSetter(PaintTarget.StyleSetter setter) {
        this.capListener = setter;
    }

    /**
     * Checks the matching chip in the group. Any cap other than ROUND or SQUARE, such as BUTT,
     * leaves the selection unchanged.
     */
    @Override
    public void setStrokeCap(Paint.Cap cap) {
        switch (cap) {
            case ROUND:
                this.capGroup.check(this.roundChip.getId());
                return;
            case SQUARE:
                this.capGroup.check(this.squareChip.getId());
                return;
            default:
                return;
        }
    }

    /**
     * Hands the state to the preview view and redraws it so the new state shows at once.
     */
    @Override
    public void setState(PaintTarget.PaintTargetState listener) {
        this.strokeView.setListener(listener);
        this.strokeView.invalidate();
    }

    @Override
    public void invalidate() {
        this.strokeView.invalidate();
    }

    @Override
    public void clearPaint() {
    }

    /**
     * Uses the selected state rather than the checked state: ROUND selects the round chip and
     * every other cap selects the square chip. The int cast truncates the width, so 12.7 becomes
     * 12. When the progress changes, setProgress fires StrokeWidthListener, which reports that
     * width back to the StyleSetter. That listener sees fromUser false and leaves the field alone,
     * so the field is rewritten here.
     */
    @Override
    public void setPaint(Paint paint) {
        if (paint.getStrokeCap() == Paint.Cap.ROUND) {
            this.roundChip.setSelected(true);
            this.squareChip.setSelected(false);
        } else {
            this.roundChip.setSelected(false);
            this.squareChip.setSelected(true);
        }
        this.widthSeek.setProgress((int) paint.getStrokeWidth());
        EditText editText = this.widthText;
        String string = framework.core.app.impl.StringDecoder.decode("");
        String format = String.format(Locale.getDefault(), string, Arrays.copyOf(new Object[]{Integer.valueOf((int) paint.getStrokeWidth())}, 1));
        editText.setText(format);
    }

    /**
     * Reports the cap before updating the chips, then redraws the preview; selectRoundCap mirrors
     * this for ROUND.
     */
    public final void selectSquareCap() {
        notifyCapChanged(Paint.Cap.SQUARE);
        this.squareChip.setChecked(true);
        this.roundChip.setChecked(false);
        invalidate();
    }

    public final void selectRoundCap() {
        notifyCapChanged(Paint.Cap.ROUND);
        this.roundChip.setChecked(true);
        this.squareChip.setChecked(false);
        invalidate();
    }

    public final void notifyCapChanged(Paint.Cap cap) {
        PaintTarget.StyleSetter paintSetter = this.capListener;
        if (paintSetter != null) {
            paintSetter.setCap(cap);
        }
    }

    /**
     * Width goes through setValue on the same StyleSetter that receives the cap.
     */
    public final void notifyStrokeWidth(int width) {
        PaintTarget.StyleSetter paintSetter = this.capListener;
        if (paintSetter != null) {
            paintSetter.setValue(width);
        }
    }

    /**
     * The dash length is delivered through onExtendedIndex, while notifyDashOffset delivers the
     * gap through onValue.
     */
    public final void notifyDashLength(int length) {
        ExtendedPaintTarget.Callback extendedCallback = this.dashListener;
        if (extendedCallback != null) {
            extendedCallback.onExtendedIndex(length);
        }
    }

    public final void notifyDashOffset(int offset) {
        ExtendedPaintTarget.Callback extendedCallback = this.dashListener;
        if (extendedCallback != null) {
            extendedCallback.onValue(offset);
        }
    }

    /**
     * Formats with the default locale through the decoded pattern. Setting the text fires the dash
     * watcher, which parses it back into the seek bar.
     */
    public final void updateDashText(int length) {
        EditText editText = this.dashText;
        String string = framework.core.app.impl.StringDecoder.decode("");
        String format = String.format(Locale.getDefault(), string, Arrays.copyOf(new Object[]{Integer.valueOf(length)}, 1));
        editText.setText(format);
    }

    public final void updateGapText(int value) {
        EditText editText = this.gapText;
        String string = framework.core.app.impl.StringDecoder.decode("");
        String format = String.format(Locale.getDefault(), string, Arrays.copyOf(new Object[]{Integer.valueOf(value)}, 1));
        editText.setText(format);
    }

    /**
     * Any progress below 1 is pushed back to 1. Dragging to 0 re-enters this method with progress
     * 1 before the outer call goes on with width 1, so the setter can be told 1 twice. Each call
     * reports the width and redraws the preview, but the field is rewritten only for user moves.
     * That keeps text-driven updates from rewriting the field being typed in.
     */
    public final class StrokeWidthListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            int width = progress;
            if (width < 1) {
                seekBar.setProgress(1);
                width = 1;
            }
            StrokeSettingsPanel.this.notifyStrokeWidth(width);
            if (fromUser) {
                EditText widthText = StrokeSettingsPanel.this.widthText;
                String string = framework.core.app.impl.StringDecoder.decode("");
                String format = String.format(Locale.getDefault(), string, Arrays.copyOf(new Object[]{Integer.valueOf(width)}, 1));
                widthText.setText(format);
            }
            StrokeSettingsPanel.this.strokeView.invalidate();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        /**
         * Rewrites the field with the final progress when a drag ends.
         */
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            EditText widthText = StrokeSettingsPanel.this.widthText;
            String string = framework.core.app.impl.StringDecoder.decode("");
            String format = String.format(Locale.getDefault(), string, Arrays.copyOf(new Object[]{Integer.valueOf(seekBar.getProgress())}, 1));
            widthText.setText(format);
        }
    }

    /**
     * Same clamp-to-1 rule as the width listener. The value is reported on every call, but the
     * field is refreshed only for user moves and when tracking stops.
     */
    public final class DashSeekListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            int value = progress;
            if (value < 1) {
                seekBar.setProgress(1);
                value = 1;
            }
            if (fromUser) {
                StrokeSettingsPanel.this.updateDashText(value);
            }
            StrokeSettingsPanel.this.notifyDashLength(value);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            StrokeSettingsPanel.this.updateDashText(seekBar.getProgress());
        }
    }

    /**
     * Mirrors DashSeekListener for the gap, reporting through notifyDashOffset.
     */
    public final class GapSeekListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            int value = progress;
            if (value < 1) {
                seekBar.setProgress(1);
                value = 1;
            }
            if (fromUser) {
                StrokeSettingsPanel.this.updateGapText(value);
            }
            StrokeSettingsPanel.this.notifyDashOffset(value);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            StrokeSettingsPanel.this.updateGapText(seekBar.getProgress());
        }
    }
}
