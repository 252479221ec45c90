/*
 * Shows a fixed list of five decoded strings in a vertical recycler: createBinding inflates the
 * layout, then onBindingViewCreated wraps the items in a MenuAdapter and registers a text renderer
 * for String entries.
 */
package chatgpt;

import android.os.Bundle;
import android.view.LayoutInflater;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import typedlist.recycler.core.MenuAdapter;

import appkit.ui.common.base.BindingFragment;

import framework.core.app.impl.StringDecoder;
import app.core.common.ui.databinding.LinearRecyclerBinding;
import app.core.common.ui.adapter.TextItemAdapter;

public final class ListFragment extends BindingFragment<LinearRecyclerBinding> {
    /**
     * Five entries, each decoded from its own string when the fragment is constructed.
     */
    public ArrayList<String> items = CollectionsKt.arrayListOf(new String[]{StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode("")});

    @Override
    public LinearRecyclerBinding createBinding(LayoutInflater inflater, android.view.ViewGroup parent) {
        // The parent argument is not used here.
        return LinearRecyclerBinding.inflate(inflater);
    }

    @Override
    public void onBindingViewCreated(LinearRecyclerBinding binding, Bundle savedInstanceState) {
        MenuAdapter menuAdapter = new MenuAdapter(this.items);
        // Registering for String.class matches every entry, since all items are strings; selecting
        // one does nothing.
        menuAdapter.register(String.class, new TextItemAdapter() {
            @Override
            public void onTextSelected(String text) {
                // 选中事件不做处理
            }
        });
        binding.recyclerView.setAdapter(menuAdapter);
    }
}
