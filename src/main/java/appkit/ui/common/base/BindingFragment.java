/*
 * Fragment base that builds its view from a binding the subclass creates, hands it over once the
 * view exists and drops it when the view is destroyed, on top of LazyFragment's visibility
 * tracking.
 */
package appkit.ui.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public abstract class BindingFragment<T extends ViewBinding> extends LazyFragment {

   public T binding;

   public abstract T createBinding(LayoutInflater inflater, ViewGroup parent);

   public abstract void onBindingViewCreated(T binding, Bundle savedInstanceState);

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
      // The container is passed on so the binding can size itself against it; the returned root
      // becomes the fragment's view.
      this.binding = createBinding(inflater, container);
      return this.binding.getRoot();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Uses getBinding rather than the field, so a subclass whose createBinding returned null
      // fails here with NullPointerException.
      onBindingViewCreated(getBinding(), savedInstanceState);
   }

   public T getBinding() {
      // Throws NullPointerException after onDestroyView has cleared the binding.
      return Objects.requireNonNull((T) binding);
   }

   @Override
   public void onDestroyView() {
      // Cleared before the super call, so no code reached from super.onDestroyView can use the binding.
      this.binding = null;
      super.onDestroyView();
   }

}
