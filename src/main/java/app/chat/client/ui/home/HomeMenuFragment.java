/*
 * Shows a home menu as a three-column grid of 24 fixed entries plus a separate chat entry;
 * choosing either opens ChatHistoryActivity and sends a view event. onBindingViewCreated first
 * calls setupRecycler, which builds a MenuAdapter from menuItems, registers a HomeMenuAdapter for
 * HomeMenuBean and attaches it to the binding's RecyclerView, then wires the chat entry click and
 * sends one click event. The binding field is null-checked before each use, and adapter must be
 * assigned before the registration and attach steps read it.
 */
package app.chat.client.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chatgpt.ChatHistoryActivity;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import typedlist.recycler.core.MenuAdapter;

import appkit.ui.common.base.BindingFragment;

import trade.chatgpt.matrix.main.bean.HomeMenuBean;

import framework.core.app.impl.StringDecoder;
import app.platform.core.vendor.events.ClickEventBuilder;
import app.platform.core.vendor.events.ViewEventBuilder;
import app.chat.client.ui.Drawables;
import app.core.common.ui.databinding.HomeMenuBinding;
import app.core.common.ui.adapter.HomeMenuAdapter;

public final class HomeMenuFragment extends BindingFragment<HomeMenuBinding> {

    /**
     * Holds the newInstance factory; the marker constructor only delegates to the no-argument one.
     */
    public static final Companion companion = new Companion(null);

    /**
     * Assigned only in setupRecycler and null until then; the null branches there throw an
     * uninitialized-property exception instead of continuing.
     */
    public MenuAdapter adapter;
    /**
     * Each entry pairs three decoded strings with one icon and one photo drawable, numbered 1 to
     * 24 in order, and the list is handed to MenuAdapter as it stands, so its order is the order
     * given to the adapter.
     */
    public ArrayList<HomeMenuBean> menuItems = CollectionsKt.arrayListOf(
            new HomeMenuBean(StringDecoder.decode(""), StringDecoder.decode(""), Drawables.homeMenuIcon1, StringDecoder.decode(""), Drawables.homeMenuPhoto1),
            new HomeMenuBean(StringDecoder.decode(""), StringDecoder.decode(""), Drawables.homeMenuIcon2, StringDecoder.decode(""), Drawables.homeMenuPhoto2),
            new HomeMenuBean(StringDecoder.decode(""), StringDecoder.decode(""), Drawables.homeMenuIcon3, StringDecoder.decode(""), Drawables.homeMenuPhoto3),
            new HomeMenuBean(StringDecoder.decode(""), StringDecoder.decode(""), Drawables.homeMenuIcon4, StringDecoder.decode(""), Drawables.homeMenuPhoto4),
            new HomeMenuBean(StringDecoder.decode(""), StringDecoder.decode(""), Drawables.homeMenuIcon5, StringDecoder.decode(""), Drawables.homeMenuPhoto5),
            new HomeMenuBean(StringDecoder.decode(""), StringDecoder.decode(""), Drawables.homeMenuIcon6, StringDecoder.decode(""), Drawables.homeMenuPhoto6),
            new HomeMenuBean(StringDecoder.decode(""), StringDecoder.decode(""), Drawables.homeMenuIcon7, StringDecoder.decode(""), Drawables.homeMenuPhoto7),
            new HomeMenuBean(StringDecoder.decode(""), StringDecoder.decode(""), Drawables.homeMenuIcon8, StringDecoder.decode(""), Drawables.homeMenuPhoto8),
            new HomeMenuBean(StringDecoder.decode(""), StringDecoder.decode(""), Drawables.homeMenuIcon9, StringDecoder.decode(""), Drawables.homeMenuPhoto9),
            new HomeMenuBean(StringDecoder.decode(""), StringDecoder.decode(""), Drawables.homeMenuIcon10, StringDecoder.decode(""), Drawables.homeMenuPhoto10),
            new HomeMenuBean(StringDecoder.decode(""), StringDecoder.decode(""), Drawables.homeMenuIcon11, StringDecoder.decode(""), Drawables.homeMenuPhoto11),
            new HomeMenuBean(StringDecoder.decode(""), StringDecoder.decode(""), Drawables.homeMenuIcon12, StringDecoder.decode(""), Drawables.homeMenuPhoto12),
            new HomeMenuBean(StringDecoder.decode(""), StringDecoder.decode(""), Drawables.homeMenuIcon13, StringDecoder.decode(""), Drawables.homeMenuPhoto13),
            new HomeMenuBean(StringDecoder.decode(""), StringDecoder.decode(""), Drawables.homeMenuIcon14, StringDecoder.decode(""), Drawables.homeMenuPhoto14),
            new HomeMenuBean(StringDecoder.decode(""), StringDecoder.decode(""), Drawables.homeMenuIcon15, StringDecoder.decode(""), Drawables.homeMenuPhoto15),
            new HomeMenuBean(StringDecoder.decode(""), StringDecoder.decode(""), Drawables.homeMenuIcon16, StringDecoder.decode(""), Drawables.homeMenuPhoto16),
            new HomeMenuBean(StringDecoder.decode(""), StringDecoder.decode(""), Drawables.homeMenuIcon17, StringDecoder.decode(""), Drawables.homeMenuPhoto17),
            new HomeMenuBean(StringDecoder.decode(""), StringDecoder.decode(""), Drawables.homeMenuIcon18, StringDecoder.decode(""), Drawables.homeMenuPhoto18),
            new HomeMenuBean(StringDecoder.decode(""), StringDecoder.decode(""), Drawables.homeMenuIcon19, StringDecoder.decode(""), Drawables.homeMenuPhoto19),
            new HomeMenuBean(StringDecoder.decode(""), StringDecoder.decode(""), Drawables.homeMenuIcon20, StringDecoder.decode(""), Drawables.homeMenuPhoto20),
            new HomeMenuBean(StringDecoder.decode(""), StringDecoder.decode(""), Drawables.homeMenuIcon21, StringDecoder.decode(""), Drawables.homeMenuPhoto21),
            new HomeMenuBean(StringDecoder.decode(""), StringDecoder.decode(""), Drawables.homeMenuIcon22, StringDecoder.decode(""), Drawables.homeMenuPhoto22),
            new HomeMenuBean(StringDecoder.decode(""), StringDecoder.decode(""), Drawables.homeMenuIcon23, StringDecoder.decode(""), Drawables.homeMenuPhoto23),
            new HomeMenuBean(StringDecoder.decode(""), StringDecoder.decode(""), Drawables.homeMenuIcon24, StringDecoder.decode(""), Drawables.homeMenuPhoto24)
    );

    public static final class Companion {
        public Companion() { }
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
        /**
         * Returns a fresh fragment with no arguments bundle; all of its state comes from field
         * initializers.
         */
        public final HomeMenuFragment newInstance() {
            return new HomeMenuFragment();
        }
    }

    @Override
    public HomeMenuBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflates without a container, so the root view gets no layout params from a parent at
        // this point.
        return HomeMenuBinding.inflate(inflater);
    }

    @Override
    public void onBindingViewCreated(HomeMenuBinding binding, Bundle savedInstanceState) {
        // setupRecycler reads the binding field, not this parameter; if that field is still null
        // there, the layout manager and adapter attach are skipped silently.
        setupRecycler();
        binding.chatEntry.setOnClickListener(view -> onChatClick(this, view));
        // The click event is sent each time the view is created, not when anything is clicked.
        ClickEventBuilder eventBuilder = new ClickEventBuilder();
        eventBuilder.setMessage(StringDecoder.decode(""));
        eventBuilder.build().send();
    }

    // Opens the default chat room with no title.
    public static final void onChatClick(HomeMenuFragment fragment, View view) {
        // The view event is sent before the activity starts, the same two steps a grid item
        // performs but in the opposite order.
        ViewEventBuilder eventBuilder = new ViewEventBuilder();
        eventBuilder.setTargetId(StringDecoder.decode(""));
        eventBuilder.setItemId(StringDecoder.decode(""));
        eventBuilder.build().send();
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // the click arrives.
        ChatHistoryActivity.companion.start(fragment.requireActivity(), StringDecoder.decode(""), "", Drawables.defaultChatPhoto);
    }

    public final void setupRecycler() {
        // A new adapter is built on every call, so recreating the view replaces the previous
        // adapter and its registration.
        this.adapter = new MenuAdapter(this.menuItems);
        HomeMenuBinding homeMenuBinding = this.binding;
        if (homeMenuBinding != null) {
            RecyclerView recyclerView = homeMenuBinding.recyclerView;
            if (recyclerView != null) {
                // Three columns per row, so the 24 entries fill 8 full rows.
                recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
            }
        }
        MenuAdapter menuAdapter = this.adapter;
        if (menuAdapter != null) {
            // Registers the handler for HomeMenuBean items, so each selection navigates with that
            // item's own room id, title and photo.
            menuAdapter.register(HomeMenuBean.class, new HomeMenuAdapter() {
                @Override
                public void onMenuSelected(HomeMenuBean item) {
                    // Navigates first, then sends a view event whose item id is the selected
                    // item's title.
                    ChatHistoryActivity.companion.start(HomeMenuFragment.this.requireActivity(), item.getChatRoomId(), item.getTitle(), item.getPhoto());
                    ViewEventBuilder eventBuilder = new ViewEventBuilder();
                    eventBuilder.setTargetId(StringDecoder.decode(""));
                    eventBuilder.setItemId(item.getTitle());
                    eventBuilder.build().send();
                }
            });
        } else {
            // adapter is read before it was initialized
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            // Never reached, since the helper always throws; it marks the branch as ending here.
            throw null;
        }
        // The binding is read again instead of reusing the earlier local; if it is null, the
        // adapter is built and registered but never attached.
        RecyclerView recyclerView2 = null;
        HomeMenuBinding homeMenuBinding2 = this.binding;
        if (homeMenuBinding2 != null) {
            recyclerView2 = homeMenuBinding2.recyclerView;
        }
        if (recyclerView2 != null) {
            MenuAdapter menuAdapter2 = this.adapter;
            // adapter was assigned at the top and not cleared since, so this branch only repeats
            // the earlier guard.
            if (menuAdapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }
            recyclerView2.setAdapter(menuAdapter2);
        }
    }
}
