/*
 * Fragment base that acts as the ContextProvider for Attachable objects. bind attaches each object
 * once and keeps it, and onDestroy detaches and releases them in bind order.
 */
package app.core.main.mvp.view;

import android.content.Context;

import java.util.LinkedList;

import androidx.viewbinding.ViewBinding;

import app.client.core.feature.context.ContextProvider;
import app.core.main.mvp.presenter.Attachable;
import appkit.ui.common.base.BindingFragment;

public abstract class BasePresenter<T extends ViewBinding> extends BindingFragment<T> implements ContextProvider {

    public final LinkedList<Attachable> attachables = new LinkedList<>();

    @Override
    public Context getContext() {
        return super.getContext();
    }

    public final void bind(Attachable attachable) {
        // Skips objects already in the list, as judged by equals, so a repeat bind does not attach
        // again.
        if (!attachables.contains(attachable)) {
            attachable.attach(this);
            attachables.add(attachable);
        }
    }

    @Override
    public void onDestroy() {
        for (Attachable attachable : attachables) {
            attachable.detach(this);
            attachable.release();
        }
        // Clearing the list lets a later bind attach the same object again.
        attachables.clear();
        super.onDestroy();
    }
}
