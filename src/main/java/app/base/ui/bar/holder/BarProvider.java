/*
 * Supplies status bar information and an Android Context to BarHolder.
 */
package app.base.ui.bar.holder;

import android.content.Context;

import app.base.ui.bar.info.StatusBarInfo;

public interface BarProvider {
    StatusBarInfo getStatusBarInfo();
    Context getContext();
}
