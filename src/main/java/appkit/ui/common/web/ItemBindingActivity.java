/*
 * Fixes the binding type to ItemBinding, so subclasses only implement onBindingReady.
 */
package appkit.ui.common.web;

import android.view.LayoutInflater;

import appkit.ui.common.web.databinding.ItemBinding;
import appkit.ui.common.base.BindingActivity;

public abstract class ItemBindingActivity extends BindingActivity<ItemBinding> {
    @Override
    public final ItemBinding inflateBinding(LayoutInflater inflater) {
        // Inflates with no parent and does not attach, leaving setContentView to place the root.
        ItemBinding binding = ItemBinding.inflate(getLayoutInflater());
        return binding;
    }
}
