/*
 * Activity base that inflates a view binding in onCreate, installs its root as the content view,
 * then passes it to subclass hooks in a fixed order: onPreCreate, super.onCreate, inflation,
 * onBindingReady and afterBindingReady.
 */
package appkit.ui.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;

import java.util.Objects;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

public abstract class BindingActivity<T extends ViewBinding> extends AppCompatActivity {
    
   public T binding;

   public void onPreCreate(Bundle instanceState) {}

   public abstract void onBindingReady(T binding, Bundle instanceState);

   public void afterBindingReady() {}

   @Override
   public void onCreate(Bundle instanceState) {
      // Runs before super.onCreate, so it comes before the superclass's own create work and before
      // any binding exists.
      onPreCreate(instanceState);
      super.onCreate(instanceState);
      this.binding = inflateBinding(getLayoutInflater());
      setContentView(binding.getRoot());
      onBindingReady(this.binding, instanceState);
      afterBindingReady();
   }

   public abstract T inflateBinding(LayoutInflater inflater);

   public T getBinding() {
      // Throws NullPointerException if called before onCreate has inflated the binding.
      return Objects.requireNonNull((T) binding);
   }

}
