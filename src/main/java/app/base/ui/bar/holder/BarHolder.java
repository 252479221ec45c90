/*
 * Lazily created single holder that forwards status bar info and context lookups to whatever
 * BarProvider sits in its public delegate field, answering null for both until one is assigned.
 */
package app.base.ui.bar.holder;

import android.content.Context;

import app.base.ui.bar.info.StatusBarInfo;

public class BarHolder implements BarProvider {
    /**
     * Set by callers directly and may be replaced at any time.
     */
    public BarProvider delegate;
    public static BarHolder INSTANCE = null;
    public static BarHolder getInstance() {
        if (INSTANCE == null) {               //Single Checked
            synchronized (BarHolder.class) {
                if (INSTANCE == null) {       //Double Checked
                    INSTANCE = new BarHolder();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public StatusBarInfo getStatusBarInfo() {
        return delegate == null ? null : delegate.getStatusBarInfo();
    }

    @Override
    public Context getContext() {
        return delegate == null ? null : delegate.getContext();
    }
}
