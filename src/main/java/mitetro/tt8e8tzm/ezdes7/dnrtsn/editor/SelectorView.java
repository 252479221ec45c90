/*
 * Builds a shape-options panel: four shape icons, fill/stroke buttons, and a stroke-width seek bar
 * with a matching numeric field. User clicks go through the notify methods, which first report the
 * choice to the optional callback and then redraw the selection with setShape or setShapeStyle.
 * The seek bar and text field keep each other in step through their listeners. Every bar change,
 * whether the user dragged it or code set it, is reported as a stroke width. Choosing fill hides
 * the width controls and choosing stroke shows them.
 */
package mitetro.tt8e8tzm.ezdes7.dnrtsn.editor;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;

import app.feature.account.AppResourceIds;
import app.paint.studio.IconResourceIds;
import app.feature.account.LayoutResourceIds;
import app.feature.account.ResourceIds;
import app.editor.core.drawing.views.PaintListener;
import app.ui.image.crop.bounds.RangeInputFilter;
import app.editor.core.tools.figures.ShapeStyle;
import drawing.app.editor.tools.shape.ShapeType;

import androidx.appcompat.widget.AppCompatImageButton;

import java.util.Locale;

import framework.core.app.impl.StringDecoder;

public final class SelectorView implements PaintListener {

    public final AppCompatTextView valueText;
    public final AppCompatImageButton firstIcon;
    public final AppCompatImageButton secondIcon;
    public final AppCompatImageButton thirdIcon;
    public final AppCompatImageButton fourthIcon;
    public final AppCompatTextView labelText;

    public final AppCompatImageButton leftButton;
    public final AppCompatImageButton rightButton;

    /**
     * Shown and hidden together with the seek bar, text field and status text by showValues.
     */
    public final View panelView;

    public final AppCompatSeekBar seekBar;
    public final AppCompatTextView statusText;
    public final AppCompatEditText inputField;
    /**
     * Stays null until setCallback is called; every notify method checks for null, so the view
     * also works with no listener.
     */
    public PaintListener.Callback callback;

    public SelectorView(ViewGroup container) {
        View root = LayoutInflater.from(container.getContext())
                .inflate(LayoutResourceIds.selectorPanel, container);

        firstIcon = root.findViewById(AppResourceIds.firstIcon);
        secondIcon = root.findViewById(AppResourceIds.secondIcon);
        thirdIcon = root.findViewById(AppResourceIds.thirdIcon);
        fourthIcon = root.findViewById(AppResourceIds.fourthIcon);

        leftButton = root.findViewById(AppResourceIds.leftButton);
        rightButton = root.findViewById(AppResourceIds.rightButton);

        labelText = root.findViewById(AppResourceIds.labelText);
        valueText = root.findViewById(AppResourceIds.valueText);
        panelView = root.findViewById(AppResourceIds.panelView);
        statusText = root.findViewById(AppResourceIds.statusText);

        seekBar = root.findViewById(AppResourceIds.seekBar);
        inputField = root.findViewById(AppResourceIds.inputField);

        // The field's text is parsed back into the bar's progress in afterTextChanged, so its
        // filter sets which values can reach the bar.
        InputFilter[] filters = {new RangeInputFilter(1, 100)};
        inputField.setFilters(filters);

        inputField.setText(StringDecoder.decode(""));
        // These initial values are set before attachListeners runs, so they fire no listener and
        // report nothing to the callback.
        seekBar.setProgress(25);

        attachListeners();

        // Picks the initial shape and style so that exactly one icon and one mode button start out
        // selected. FILL also hides the width controls.
        setShape(ShapeType.RECT);
        setShapeStyle(ShapeStyle.FILL);
    }

    public final void attachListeners() {
        firstIcon.setOnClickListener(v -> notifyOptionSelected(ShapeType.RECT));
        secondIcon.setOnClickListener(v -> notifyOptionSelected(ShapeType.OVAL));
        thirdIcon.setOnClickListener(v -> notifyOptionSelected(ShapeType.HEART));
        fourthIcon.setOnClickListener(v -> notifyOptionSelected(ShapeType.STAR));

        leftButton.setOnClickListener(v -> notifyModeSelected(ShapeStyle.FILL));
        rightButton.setOnClickListener(v -> notifyModeSelected(ShapeStyle.STROKE));

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The value never drops below 1
                if (progress < 1) progress = 1;
                // A drag to 0 is pushed back to 1 on the bar itself. The clamped value, not the
                // raw one, goes to the field and the callback.
                if (fromUser) seekBar.setProgress(progress);

                // Only user drags rewrite the text. Progress set by the text watcher arrives with
                // fromUser false, so the text is not rewritten and the two listeners do not loop.
                if (fromUser) inputField.setText(String.valueOf(progress));
                // Outside the fromUser guard, so changes made in code are reported too. For
                // example, setProgress(0) leaves the bar at 0, but the callback receives 1.
                notifyProgress(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Text that is not a number moves the seek bar to 1
                String text = String.valueOf(inputField.getText());
                // Empty text, such as a cleared field, makes parseInt throw. The bar then moves to
                // 1.
                int value;
                try {
                    value = Integer.parseInt(text);
                } catch (NumberFormatException e) {
                    value = 1;
                }
                seekBar.setProgress(value);
            }
        });
    }

    @Override
    public void setShape(ShapeType option) {
        // All four icons are cleared first, so at most one is selected afterwards.
        clearOptionSelection();

        int labelRes;
        switch (option) {
            case RECT:
                firstIcon.setSelected(true);
                labelRes = ResourceIds.optionFirstLabel;
                break;
            case OVAL:
                secondIcon.setSelected(true);
                labelRes = ResourceIds.optionSecondLabel;
                break;
            case HEART:
                thirdIcon.setSelected(true);
                labelRes = ResourceIds.optionThirdLabel;
                break;
            case STAR:
                fourthIcon.setSelected(true);
                labelRes = ResourceIds.optionFourthLabel;
                break;
            // Reached only for a value with no case. All icons stay cleared and the label keeps
            // its old text.
            default:
                return;
        }
        setLabel(labelRes);
    }

    @Override
    public void setShapeStyle(ShapeStyle mode) {
        clearModeSelection();

        int tvRes;
        int resA, resB, resC, resD;
        int visibility;

        // FILL pairs the modeSecondTitle text with the A icons and hides the width controls.
        // STROKE pairs modeFirstTitle with the B icons and shows the controls.
        switch (mode) {
            case FILL:
                leftButton.setSelected(true);
                tvRes = ResourceIds.modeSecondTitle;
                resA = IconResourceIds.firstIconA;
                resB = IconResourceIds.secondIconA;
                resC = IconResourceIds.thirdIconA;
                resD = IconResourceIds.fourthIconA;
                visibility = View.GONE;
                break;
            case STROKE:
                rightButton.setSelected(true);
                tvRes = ResourceIds.modeFirstTitle;
                resA = IconResourceIds.firstIconB;
                resB = IconResourceIds.secondIconB;
                resC = IconResourceIds.thirdIconB;
                resD = IconResourceIds.fourthIconB;
                visibility = View.VISIBLE;
                break;
            default:
                return;
        }

        showValues(tvRes, resA, resB, resC, resD, visibility);
    }

    public final void clearOptionSelection() {
        firstIcon.setSelected(false);
        secondIcon.setSelected(false);
        thirdIcon.setSelected(false);
        fourthIcon.setSelected(false);
    }

    public final void clearModeSelection() {
        leftButton.setSelected(false);
        rightButton.setSelected(false);
    }

    public final void setLabel(int strRes) {
        labelText.setText(strRes);
    }

    // Sets the mode title and icons, and shows or hides the value controls
    public final void showValues(
            int valuesRes,
            int imgA, int imgB, int imgC, int imgD,
            int visibility
    ) {
        valueText.setText(valuesRes);
        firstIcon.setImageResource(imgA);
        secondIcon.setImageResource(imgB);
        thirdIcon.setImageResource(imgC);
        fourthIcon.setImageResource(imgD);

        // One visibility value applies to all four width views, so they are always shown or hidden
        // together.
        seekBar.setVisibility(visibility);
        inputField.setVisibility(visibility);
        panelView.setVisibility(visibility);
        statusText.setVisibility(visibility);
    }

    @Override
    public void setProgress(int progress) {
        // Fires onProgressChanged with fromUser false, which reports the value to the callback.
        // Setting the text below then runs the text watcher, which sets the bar again from the
        // parsed text.
        seekBar.setProgress(progress);
        String format = String.format(Locale.getDefault(), StringDecoder.decode(""), progress);
        inputField.setText(format);
    }

    public final void notifyOptionSelected(ShapeType option) {
        // The callback is told before the view updates itself, so while it runs the panel still
        // shows the old selection.
        if (callback != null) callback.onShapeChanged(option);
        setShape(option);
    }

    public final void notifyModeSelected(ShapeStyle mode) {
        if (callback != null) callback.onStyleChanged(mode);
        setShapeStyle(mode);
    }

    /**
     * Unlike the other notify methods, this one changes no view state; the caller has already
     * moved the bar.
     */
    public final void notifyProgress(int progress) {
        if (callback != null) callback.onStrokeWidthChanged(progress);
    }

    @Override
    public void setCallback(PaintListener.Callback callback) {
        this.callback = callback;
    }

}
