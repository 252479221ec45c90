/*
 * Wraps a QMUIDialog that is built only on first access. setOnShowListener, show and isShowing all
 * go through getDialog, so whichever is called first triggers the build and later calls reuse that
 * same dialog.
 */
package app.core.common.feature.consent;

import android.content.DialogInterface;

import androidx.activity.ComponentActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

public final class ConsentDialog implements ManagedDialog {

    public final Lazy<QMUIDialog> dialogLazy;

    public ConsentDialog(ComponentActivity activity, Function0<Unit> onAccept, Function0<Unit> onDecline) {
        // Only the initializer is stored here; no view exists until the lazy value is first read.
        dialogLazy = LazyKt.lazy(new ConsentDialogInitializer(activity, onAccept, onDecline));
    }

    @Override
    public void setOnShowListener(DialogInterface.OnShowListener listener) {
        getDialog().setOnShowListener(listener);
    }

    @Override
    public void show() {
        getDialog().show();
    }

    @Override
    public boolean isShowing() {
        return getDialog().isShowing();
    }

    public final QMUIDialog getDialog() {
        return dialogLazy.getValue();
    }
}
