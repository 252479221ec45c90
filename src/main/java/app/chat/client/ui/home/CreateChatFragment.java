/*
 * Shows a form screen with two four-column grids of selectable text options, several text inputs
 * and a submit button. On view creation it sends one screen-view event, then binds each grid to a
 * MenuAdapter whose String items are drawn by a SelectableTextAdapter; picking one particular
 * option in a grid reveals the matching free-text field. The option lists and the two keyword
 * lists are held on the fragment, and the submit button passes the binding and the fragment to
 * SaveClickHandler, which reads those lists when it validates.
 */
package app.chat.client.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import typedlist.recycler.core.MenuAdapter;

import appkit.ui.common.base.BindingFragment;

import clickkit.view.core.ext.ClickExtensions;

import app.platform.core.vendor.events.ClickEventBuilder;
import framework.core.app.impl.StringDecoder;
import app.core.common.ui.databinding.ScrollFormBinding;
import app.core.common.ui.adapter.SelectableTextAdapter;

public final class CreateChatFragment extends BindingFragment<ScrollFormBinding> {
    public ArrayList<String> rowOneItems;
    public ArrayList<String> rowTwoItems;
    public ArrayList<String> extraKeywords;
    public ArrayList<String> blockedKeywords;

    public CreateChatFragment() {
         // Eight labels for the first grid; with four columns they fill two rows.
         rowOneItems = CollectionsKt.arrayListOf(new String[]{
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
        });
         // Sixteen labels for the second grid, which fill four rows of four.
         rowTwoItems = CollectionsKt.arrayListOf(new String[]{
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
        });
         // Each keyword list starts with one decoded default; SaveClickHandler falls back to
         // element 0 when the marker option is absent.
         extraKeywords = CollectionsKt.arrayListOf(new String[]{StringDecoder.decode("")});
         blockedKeywords = CollectionsKt.arrayListOf(new String[]{StringDecoder.decode("")});
    }

    @Override
    public ScrollFormBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return ScrollFormBinding.inflate(inflater);
    }

    @Override
    public void onBindingViewCreated(final ScrollFormBinding binding, Bundle savedInstanceState) {

        // Runs on every view creation, so recreating the view sends the screen event again.
        ClickEventBuilder clickEventBuilder = new ClickEventBuilder();
        clickEventBuilder.setScreenName(StringDecoder.decode(""));
        clickEventBuilder.build().send();


        MenuAdapter adapters = new MenuAdapter(rowOneItems);
        adapters.register(String.class, new SelectableTextAdapter(extraKeywords) {
            @Override
            public void onItemSelected(String item) {
                // 0 is View.VISIBLE: the extra field shows only while the selected item equals the
                // decoded marker, and is removed from the layout otherwise.
                binding.extraEdit.setVisibility(Intrinsics.areEqual(item, StringDecoder.decode("")) ? 0 : View.GONE);
            }
        });
        binding.suggestionList.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        binding.suggestionList.setAdapter(adapters);


        MenuAdapter list = new MenuAdapter(rowTwoItems);
        list.register(String.class, new SelectableTextAdapter(blockedKeywords) {
            @Override
            public void onItemSelected(String item) {
                // Same rule as the first grid, but it toggles the name field.
                binding.nameEdit.setVisibility(Intrinsics.areEqual(item, StringDecoder.decode("")) ? 0 : View.GONE);
            }

        });
        binding.optionList.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        binding.optionList.setAdapter(list);

        // Repeated taps within DEFAULT_INTERVAL are collapsed into a single submit.
        ClickExtensions.onSingleClick(binding.submitView, ClickExtensions.DEFAULT_INTERVAL, new SaveClickHandler(binding, this));

    }
public static final class Factory {

    public Factory() {
    }

    /**
     * Takes a DefaultConstructorMarker, which it ignores, and delegates to the no-arg constructor.
     */
    public Factory(DefaultConstructorMarker marker) {
        this();
    }

    public final CreateChatFragment create() {
        return new CreateChatFragment();
    }

}
    /**
     * Shared entry point; callers use factory.create() to get a new fragment each time.
     */
    public static final CreateChatFragment.Factory factory = new CreateChatFragment.Factory(null);
}
