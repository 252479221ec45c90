/*
 * Full-width text entry dialog that forces the soft keyboard open and hands the typed text to a
 * Listener. The constructor inflates the layout, fills and focuses the EditText, and shows the
 * keyboard. It wires three exits: the submit view, an editor action from the keyboard, and a
 * layout listener that dismisses once the keyboard is seen to close. submit passes the text to the
 * listener if one is set and then dismisses, and dismiss hides the keyboard before closing.
 * setListener may be called after construction, because the listener is read only when text is
 * submitted.
 */
package app.core.main.dialogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.feature.account.AppResourceIds;
import app.feature.account.LayoutResourceIds;

import framework.core.app.impl.StringDecoder;

@SuppressLint("MissingInflatedId")
public final class InputDialog extends Dialog {

    public EditText input;
    public ConstraintLayout container;

    public InputMethodManager inputMethodManager;

    /**
     * This stays null until setListener is called; in that case submit closes the dialog without
     * reporting the text.
     */
    public Listener listener;

    public interface Listener {
        void onTextEntered(String text);
    }

    public InputDialog(Context context, String text) {
        super(context);
        setContentView(LayoutResourceIds.INPUT_DIALOG);

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window == null ? null : window.getAttributes();
        if (layoutParams != null) {
            // The context is cast to Activity, so the dialog must be built with an Activity
            // context; the window is stretched to the full default display width.
            layoutParams.width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        }
        if (getWindow() != null) {
            getWindow().setAttributes(layoutParams);
        }

        input = findViewById(AppResourceIds.INPUT);
        container = findViewById(AppResourceIds.CONTAINER);
        if (input != null) {
            input.setText(text);
        }
        if (input != null) {
            input.requestFocus();
        }
        Object systemService = getContext().getSystemService(StringDecoder.decode(""));

        InputMethodManager inputMethodManager1 = (InputMethodManager) systemService;

        inputMethodManager = inputMethodManager1;
        // The manager is kept in a field so that dismiss can hide the keyboard again.
        inputMethodManager1.showSoftInput(getWindow().getDecorView(), InputMethodManager.SHOW_FORCED);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);

        findViewById(AppResourceIds.SUBMIT).setOnClickListener(view -> submit(this, view));

        // Dismisses the dialog once the soft keyboard has been hidden again.
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            // Remembers the result of the previous layout pass, so only a change from visible to
            // hidden triggers dismissal, not a keyboard that was never shown.
            public boolean keyboardWasVisible;

            @Override
            public void onGlobalLayout() {
                ViewGroup container = InputDialog.this.container;
                Integer height = container == null ? null : container.getHeight();
                Rect r = new Rect();
                ViewGroup container1 = InputDialog.this.container;
                if (container1 != null) {
                    container1.getWindowVisibleDisplayFrame(r);
                }
                int bottom = r.bottom;
                // The keyboard counts as visible when v exceeds 15% of the container height; with
                // a height of 1000 px the threshold is 150.
                double v = height == null ? -bottom : height.intValue();
                boolean keyboardVisible = v > height.intValue() * 0.15;

                if (keyboardWasVisible && !keyboardVisible) {
                    dismiss();
                }

                keyboardWasVisible = keyboardVisible;
            }
        };

        ViewGroup o = container;
        if (o != null) {
            ViewTreeObserver viewTreeObserver = o.getViewTreeObserver();
            if (viewTreeObserver != null) {
                viewTreeObserver.addOnGlobalLayoutListener(layoutListener);
            }
        }

        // Lets the keyboard's action key submit the text the same way the submit view does.
        if (input != null) {
            input.setOnEditorActionListener((textView, actionId, event) -> onEditorAction(this, textView, actionId, event));
        }
    }

    private static void submit(InputDialog _this, View view) {

        // String.valueOf turns a missing EditText into the text "null" rather than throwing.
        String text = String.valueOf(_this.input == null ? null : _this.input.getText());


        if (_this.listener != null) {
            if (_this.listener != null) {
                _this.listener.onTextEntered(text);
            }
        }

        _this.dismiss();
    }

    private static boolean onEditorAction(InputDialog _this, TextView textView, int actionId, KeyEvent event) {
        boolean handled = false;
        // The values 6, 3 and 0 match EditorInfo.IME_ACTION_DONE, IME_ACTION_SEARCH and IME_NULL,
        // the last being what a hardware Enter key reports; other actions return false and fall
        // through to default handling.
        if ((actionId == 6) || (actionId == 3) || (actionId == 0)) {
            submit(_this, textView);
            handled = true;
        }
        return handled;
    }

    public final void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden through the decor view's window token before the window is torn
        // down, so it does not stay on screen after the dialog closes.
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        super.dismiss();
    }

}
