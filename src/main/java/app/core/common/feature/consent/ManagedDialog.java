/*
 * Abstracts the consent dialog so callers see only show, isShowing and a show listener.
 * Factory.create builds a ConsentDialog with the accept and decline callbacks, which the dialog
 * invokes after dismissing itself.
 */
package app.core.common.feature.consent;

import android.content.DialogInterface;

import androidx.activity.ComponentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface ManagedDialog {
    final class Factory {
        public static final Factory INSTANCE = new Factory();

        public ManagedDialog create(ComponentActivity activity, Function0<Unit> onAccept, Function0<Unit> onDecline) {
            return new ConsentDialog(activity, onAccept, onDecline);
        }
    }

    Factory factory = Factory.INSTANCE;

    void setOnShowListener(DialogInterface.OnShowListener listener);

    void show();

    boolean isShowing();
}
