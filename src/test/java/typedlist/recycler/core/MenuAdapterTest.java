/*
 * Checks that MenuAdapter shows each item of a mixed list with the binder registered for that
 * item's class. getItemViewType(i) gives the type for position i, createViewHolder builds a holder
 * of that type, and bindViewHolder fills it with the item. Each binder writes its own prefix, so
 * the shown text tells which binder handled which item.
 */
package typedlist.recycler.core;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuAdapterTest {

    static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView view) {
            super(view);
        }
    }

    /**
     * A test binder that shows prefix plus item as text; the prefix identifies the binder in the
     * assertions.
     */
    static class Binder<T> extends ItemViewBinder<T, Holder> {
        final String prefix;

        Binder(String prefix) {
            this.prefix = prefix;
        }

        @Override
        public Holder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
            return new Holder(new TextView(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(Holder holder, T item) {
            ((TextView) holder.itemView).setText(prefix + item);
        }
    }

    @Test
    public void eachItemIsShownByTheBinderOfItsClass() {
        // The 7 is autoboxed to Integer, so it matches the Integer.class registration. The two
        // strings share the String binder.
        MenuAdapter adapter = new MenuAdapter(Arrays.asList("a", 7, "b"));
        Binder<String> text = new Binder<>("text:");
        adapter.register(String.class, text);
        adapter.register(Integer.class, new Binder<Integer>("number:"));
        // Registering a binder gives it a reference back to the adapter.
        assertEquals(adapter, text.getAdapter());

        FrameLayout parent = new FrameLayout(ApplicationProvider.getApplicationContext());
        String[] shown = new String[3];
        for (int i = 0; i < 3; i++) {
            // createViewHolder and bindViewHolder are RecyclerView.Adapter's entry points. They
            // lead to the binder's onCreateViewHolder and onBindViewHolder for the chosen type.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            shown[i] = ((TextView) holder.itemView).getText().toString();
        }
        // The texts keep list order, and the two strings between them go to one shared binder: "a"
        // becomes text:a, 7 becomes number:7, "b" becomes text:b.
        assertEquals(Arrays.asList("text:a", "number:7", "text:b"), Arrays.asList(shown));
    }
}
