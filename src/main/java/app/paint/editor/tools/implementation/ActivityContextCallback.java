/*
 * Gives tools the editor activity's resources: integer values, colours resolved against the
 * activity's theme, fonts, display metrics, and toasts for messages. getInt converts dimension
 * resources to whole pixels through the display metrics and returns other values as stored.
 */
package app.paint.editor.tools.implementation;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;

import app.editor.core.canvas.ToolContext;

/**
 * The resources a tool reads, from the editor activity: colours and integers as they are,
 * dimensions in pixels.
 */
public class ActivityContextCallback implements ToolContext {
    public final Activity activity;

    public ActivityContextCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getInt(int id) {
        TypedValue value = new TypedValue();
        // true resolves references, so a resource that points to another resource yields the final
        // value.
        activity.getResources().getValue(id, value, true);
        if (value.type == TypedValue.TYPE_DIMENSION) {
            // Dimensions are converted to whole pixels for the current density. For example, 8dp
            // at density 2 gives 16.
            return TypedValue.complexToDimensionPixelSize(value.data, getDisplayMetrics());
        }
        // Any other type, such as an integer or a colour, returns its raw data unchanged.
        return value.data;
    }

    @Override
    public DisplayMetrics getDisplayMetrics() {
        return activity.getResources().getDisplayMetrics();
    }

    @Override
    public int getColor(int id) {
        return activity.getResources().getColor(id, activity.getTheme());
    }

    @Override
    public Typeface getTypeface(int id) {
        return ResourcesCompat.getFont(activity, id);
    }

    @Override
    public void post(int messageId, Severity severity) {
        // INFO messages show briefly, and every other severity shows for the long duration.
        Toast.makeText(activity, messageId,
                severity == Severity.INFO ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
    }
}
