/*
 * Inflates a panel layout into the given container and routes its widgets to a
 * PathControl.Callback kept in a settable field. Two numeric text fields send parsed values to
 * onCropWidthChanged and onCropHeightChanged through FloatTextWatcher subclasses. A third field
 * and a seek bar copy their values into each other. Six action buttons each forward one
 * no-argument callback, and the apply button reports the slider value before resetting it. Each
 * callback call is skipped while no listener is set.
 */
package mitetro.tt8e8tzm.ezdes7.dnrtsn.editor;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSeekBar;

import app.feature.account.AppResourceIds;
import app.feature.account.LayoutResourceIds;
import app.ui.image.crop.bounds.RangeInputFilter;
import app.editor.core.drawing.views.PathControl;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import framework.core.app.impl.StringDecoder;

public final class PathPanel implements PathControl {
    public static final String TAG = "resrstt";
    public final ViewGroup container;
    public final AppCompatSeekBar slider;
    public final AppCompatEditText topInput;

    /**
     * Stays null until setPathCallback runs. Every handler copies it into a local and null-checks
     * that local before calling.
     */
    public PathControl.Callback listener;
    public final AppCompatEditText bottomInput;
    public final AppCompatEditText valueInput;
    /**
     * Both watchers are stored so setCropWidth and setCropHeight can remove and re-add the same
     * instances.
     */
    public final FloatTextWatcher topWatcher;
    public final FloatTextWatcher bottomWatcher;

    public PathPanel(ViewGroup container) {
        this.container = container;
        // Passing the container as root attaches the layout to it and returns the container, so
        // the lookups below search inside it.
        View view = LayoutInflater.from(container.getContext()).inflate(LayoutResourceIds.path_panel, container);
        topInput = (AppCompatEditText) view.findViewById(AppResourceIds.top_input);
        bottomInput = (AppCompatEditText) view.findViewById(AppResourceIds.bottom_input);
        valueInput = (AppCompatEditText) view.findViewById(AppResourceIds.value_input);
        slider = (AppCompatSeekBar) view.findViewById(AppResourceIds.value_slider);
        topWatcher = new FloatTextWatcher() {
            @Override
            public void onValueChanged(float value) {
                PathControl.Callback callback = listener;
                if (callback != null) {
                    callback.onCropWidthChanged(value);
                }
            }
        };
        bottomWatcher = new FloatTextWatcher() {
            @Override
            public void onValueChanged(float value) {
                PathControl.Callback callback = listener;
                if (callback != null) {
                    callback.onCropHeightChanged(value);
                }
            }
        };
        topInput.addTextChangedListener(topWatcher);
        bottomInput.addTextChangedListener(bottomWatcher);
        valueInput.setFilters(new InputFilter[]{new RangeInputFilter(1, 100)});
        // Seeds the text from the slider's starting progress so the two begin in sync.
        String text = String.format(Locale.getDefault(), StringDecoder.decode(""), slider.getProgress());
        valueInput.setText(text);
        valueInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Text that is not a plain integer, including empty text, falls back to 1. For
                // example, clearing the field moves the slider to 1.
                String valueString = String.valueOf(valueInput.getText());
                int value;
                try {
                    value = Integer.parseInt(valueString);
                } catch (NumberFormatException e) {
                    String message = e.getLocalizedMessage();
                    if (message != null) {
                        Log.d(TAG, message);
                    }
                    value = 1;
                }
                slider.setProgress(value);
                // Places the caret after the last character so further typing appends.
                valueInput.setSelection(valueInput.length());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        // These six buttons only forward to the listener and change no panel state.
        view.findViewById(AppResourceIds.first_action_button).setOnClickListener(v -> {
            PathControl.Callback callback = listener;
            if (callback != null) {
                callback.onPathClear();
            }
        });
        view.findViewById(AppResourceIds.second_action_button).setOnClickListener(v -> {
            PathControl.Callback callback = listener;
            if (callback != null) {
                callback.onPathFinish();
            }
        });
        view.findViewById(AppResourceIds.third_action_button).setOnClickListener(v -> {
            PathControl.Callback callback = listener;
            if (callback != null) {
                callback.onPathRedo();
            }
        });
        view.findViewById(AppResourceIds.fourth_action_button).setOnClickListener(v -> {
            PathControl.Callback callback = listener;
            if (callback != null) {
                callback.onPathReset();
            }
        });
        view.findViewById(AppResourceIds.fifth_action_button).setOnClickListener(v -> {
            PathControl.Callback callback = listener;
            if (callback != null) {
                callback.onPathEnd();
            }
        });
        view.findViewById(AppResourceIds.sixth_action_button).setOnClickListener(v -> {
            PathControl.Callback callback = listener;
            if (callback != null) {
                callback.onPathPause();
            }
        });
        // The steps run in a fixed order: hide the keyboard, report the chosen slider value
        // through onPathIndex, signal onPathStart, then set the slider to 100. The reset comes
        // last so the reported value is the user's choice. The listener is read again before the
        // second call, so a change made during onPathIndex is seen.
        view.findViewById(AppResourceIds.apply_button).setOnClickListener(v -> {
            hideKeyboard();
            PathControl.Callback callback = listener;
            if (callback != null) {
                callback.onPathIndex(slider.getProgress());
            }
            PathControl.Callback appliedCallback = listener;
            if (appliedCallback != null) {
                appliedCallback.onPathStart();
            }
            slider.setProgress(100);
        });

        // Slider listener
        slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // A progress of 0 is pushed back to 1, and the field never shows 0. The re-entrant
                // call with 1 takes the else branch and writes "1" to the field.
                if (progress == 0) {
                    seekBar.setProgress(1);
                } else {
                    valueInput.setText(String.format(Locale.getDefault(), StringDecoder.decode(""), progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Writes the final progress again when the drag ends.
                valueInput.setText(String.format(Locale.getDefault(), StringDecoder.decode(""), seekBar.getProgress()));
            }
        });
    }

    @Override
    public void setPathStart(ValueFilter valueFilter) {
        // setFilters replaces any filters already on the field. Start bounds bottomInput and end
        // bounds topInput.
        bottomInput.setFilters(new InputFilter[]{valueFilter});
    }

    @Override
    public void setPathEnd(ValueFilter valueFilter) {
        topInput.setFilters(new InputFilter[]{valueFilter});
    }

    @Override
    public void setCropWidth(int width) {
        // The watcher is detached during setText so a pushed-in value is not echoed back through
        // onCropWidthChanged.
        topInput.removeTextChangedListener(topWatcher);
        topInput.setText(String.valueOf(width));
        topInput.addTextChangedListener(topWatcher);
    }

    @Override
    public void setCropHeight(int height) {
        // Same detach-and-reattach as setCropWidth, so onCropHeightChanged does not fire for
        // pushed-in heights.
        bottomInput.removeTextChangedListener(bottomWatcher);
        bottomInput.setText(String.valueOf(height));
        bottomInput.addTextChangedListener(bottomWatcher);
    }

    @Override
    public void setPathCallback(PathControl.Callback callback) {
        // Null is accepted; every handler checks for it.
        listener = callback;
    }

    /**
     * Uses the container's window token, so it only works while the container is attached to a
     * window. The apply button calls it before any callback runs.
     */
    public final void hideKeyboard() {
        ((InputMethodManager) container.getContext().getSystemService(StringDecoder.decode("")))
                .hideSoftInputFromWindow(container.getWindowToken(), 2);
    }

    // Parses the text as an integer and reports it as a float.
    public abstract static class FloatTextWatcher implements TextWatcher {
        public abstract void onValueChanged(float value);

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            // Parsing uses the default locale, and with setParseIntegerOnly it stops at the
            // decimal point. "3.7" reports 3.0, and "12px" reports 12.0 because trailing text is
            // ignored. Text with no leading digits throws ParseException, which is logged and
            // sends no callback.
            String value = text.isEmpty() ? StringDecoder.decode("") : text;
            try {
                Number number = NumberFormat.getIntegerInstance().parse(value);
                if (number != null) {
                    onValueChanged(number.floatValue());
                }
            } catch (ParseException e) {
                String message = e.getMessage();
                if (message != null) {
                    Log.e(TAG, message);
                }
            }
        }
    }
}
