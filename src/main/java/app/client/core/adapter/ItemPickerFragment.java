/*
 * Fragment that lets the user pick one of five option views and submit the pick with typed text. A
 * tap highlights the view through updateSelection, stores its position in selectedIndex and stores
 * the value at that position of orderIds in selectedValue. The confirm button requires non-empty
 * text and a pick, then starts AiPaintSelectActivity with the text, the label at the picked
 * position and the value. Each view creation binds the option views anew from
 * compatViewsOfBinding, while selectedIndex and selectedValue stay on the fragment and are shown
 * again. The other two buttons open ChatListActivity or call Initializer, and each sends an event
 * first.
 */
package app.client.core.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.platform.core.vendor.events.ClickEventBuilder;
import app.platform.core.vendor.events.ViewEventBuilder;
import app.client.core.main.databinding.SignatureHasher;
import app.base.common.service.Initializer;
import framework.core.app.impl.StringDecoder;
import appkit.ui.common.base.BindingFragment;

import chatgpt.AiPaintSelectActivity;
import chatgpt.ChatListActivity;

import com.blankj.utilcode.util.ToastUtils;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class ItemPickerFragment extends BindingFragment<SignatureHasher> {
    public static final Factory factory = new Factory(null);
    /**
     * Replaced on every view creation so it never serves views of an earlier binding.
     */
    public Lazy compatViews;
    /**
     * Kept so that a fresh Lazy over the same initializer can be built for each new binding.
     */
    public final Function0<ArrayList<LinearLayoutCompat>> compatViewsOfBinding;
    public final Lazy labels;
    public final Lazy orderIds;
    /**
     * Stays -1 until an option is tapped; confirm refuses to go on while it is negative.
     */
    public int selectedIndex;
    /**
     * Value from orderIds for the tapped position, or -1 before any tap.
     */
    public int selectedValue;

    public ItemPickerFragment() {
        // Collects the five option views of the binding, each null while no binding exists
        final class CompatViewsInitializer extends Lambda<ArrayList<LinearLayoutCompat>>
                implements Function0<ArrayList<LinearLayoutCompat>> {
            public CompatViewsInitializer() {
                super(0);
            }

            @Override
            public final ArrayList<LinearLayoutCompat> invoke() {
                // Array order fixes which view has which position, matching labels and orderIds.
                LinearLayoutCompat[] compats = new LinearLayoutCompat[5];
                SignatureHasher first = (SignatureHasher) ItemPickerFragment.bindingOf(ItemPickerFragment.this);
                compats[0] = first == null ? null : first.firstOption;
                SignatureHasher second = (SignatureHasher) ItemPickerFragment.bindingOf(ItemPickerFragment.this);
                compats[1] = second == null ? null : second.secondOption;
                SignatureHasher third = (SignatureHasher) ItemPickerFragment.bindingOf(ItemPickerFragment.this);
                compats[2] = third == null ? null : third.thirdOption;
                SignatureHasher fourth = (SignatureHasher) ItemPickerFragment.bindingOf(ItemPickerFragment.this);
                compats[3] = fourth == null ? null : fourth.fourthOption;
                SignatureHasher fifth = (SignatureHasher) ItemPickerFragment.bindingOf(ItemPickerFragment.this);
                compats[4] = fifth != null ? fifth.fifthOption : null;
                return CollectionsKt.arrayListOf(compats);
            }
        }
        this.compatViewsOfBinding = new CompatViewsInitializer();
        // If read before a binding exists, this list would hold only nulls, so
        // onBindingViewCreated builds it again.
        this.compatViews = LazyKt.lazy(compatViewsOfBinding);
        this.labels = LazyKt.lazy(DefaultLabelsInitializer.INSTANCE);
        this.orderIds = LazyKt.lazy(DefaultOrderInitializer.INSTANCE);
        this.selectedIndex = -1;
        this.selectedValue = -1;
    }

    public final ArrayList<LinearLayoutCompat> getCompatViews() {
        return (ArrayList) this.compatViews.getValue();
    }

    public final ArrayList<String> getLabels() {
        return (ArrayList) this.labels.getValue();
    }

    public final ArrayList<Integer> getOrderIds() {
        return (ArrayList) this.orderIds.getValue();
    }

    @Override
    public SignatureHasher createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Not attached to the parent here; the fragment machinery adds the returned root itself.
        return SignatureHasher.inflate(layoutInflater, viewGroup, false);
    }

    @Override
    public void onBindingViewCreated(final SignatureHasher signatureHasher, Bundle bundle) {
        // the pager rebuilds the tab's views when it comes back: the options are those of this binding
        this.compatViews = LazyKt.lazy(compatViewsOfBinding);
        int i = 0;
        for (Object obj : getCompatViews()) {
            int i2 = i + 1;
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }

            LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) obj;
            if (linearLayoutCompat != null) {
                int index = i;
                // Each listener captures the index copy, which ties a view to its position.
                linearLayoutCompat.setOnClickListener((view) -> onItemClicked(ItemPickerFragment.this, index, view));
            }
            i = i2;
        }
        // and they show the pick the tab kept, which the confirm button sends on
        updateSelection(selectedIndex);
        // A click event with only a category is sent every time the view is created.
        ClickEventBuilder clickEventBuilder = new ClickEventBuilder();
        clickEventBuilder.setCategory(StringDecoder.decode(""));
        clickEventBuilder.build().send();
        signatureHasher.chatListButton.setOnClickListener((view) -> onSaveClick(signatureHasher, ItemPickerFragment.this, view));
        signatureHasher.confirmButton.setOnClickListener((view) -> onConfirmClicked(signatureHasher, ItemPickerFragment.this, view));
        signatureHasher.settingsButton.setOnClickListener((view) -> onSettingsClicked(ItemPickerFragment.this, view));
    }

    public final void updateSelection(int i) {
        int i2 = 0;
        // Only the view at position i is selected; an out-of-range i, such as -1, clears them all,
        // and null entries are skipped.
        for (Object obj : getCompatViews()) {
            int i3 = i2 + 1;
            if (i2 < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) obj;
            if (linearLayoutCompat != null) {
                linearLayoutCompat.setSelected(i2 == i);
            }
            i2 = i3;
        }
    }

    // Stores the picked position and the value mapped to it
    public static final void onItemClicked(ItemPickerFragment itemPickerFragment, int i, View view) {
        // The highlight changes before the fields do; for example, tapping index 1 sets
        // selectedIndex 1 and selectedValue 3 with the default order list.
        itemPickerFragment.updateSelection(i);
        itemPickerFragment.selectedIndex = i;
        itemPickerFragment.selectedValue = ((Number) itemPickerFragment.getOrderIds().get(i)).intValue();
    }

    public static final void onSettingsClicked(ItemPickerFragment itemPickerFragment, View view) {
        ViewEventBuilder viewEventBuilder = new ViewEventBuilder();
        viewEventBuilder.setCategory(StringDecoder.decode(""));
        viewEventBuilder.setItemId(StringDecoder.decode(""));
        viewEventBuilder.build().send();
        // requireContext throws if the fragment is not attached when the click arrives.
        Initializer.Companion.getInstance().init(itemPickerFragment.requireContext());
    }

    public static final void onConfirmClicked(SignatureHasher signatureHasher, ItemPickerFragment itemPickerFragment, View view) {
        ViewEventBuilder viewEventBuilder = new ViewEventBuilder();
        viewEventBuilder.setCategory(StringDecoder.decode(""));
        viewEventBuilder.setItemId(StringDecoder.decode(""));
        viewEventBuilder.build().send();
        String obj = signatureHasher.inputText.getText().toString();
        // Empty text is reported before a missing pick, so a user with neither sees only the first
        // message.
        if (obj == null || obj.length() == 0) {
            ToastUtils.showShort(StringDecoder.decode(""));
        } else if (itemPickerFragment.selectedIndex < 0) {
            ToastUtils.showShort(StringDecoder.decode(""));
        } else {
            // selectedIndex is in range here because it only comes from a tap on one of the five
            // views.
            AiPaintSelectActivity.Companion.start(itemPickerFragment.requireContext(), obj, itemPickerFragment.getLabels().get(itemPickerFragment.selectedIndex), itemPickerFragment.selectedValue);
        }
    }

    public static final void onSaveClick(SignatureHasher signatureHasher, ItemPickerFragment itemPickerFragment, View view) {
        ViewEventBuilder viewEventBuilder = new ViewEventBuilder();
        viewEventBuilder.setCategory(StringDecoder.decode(""));
        // The chat list button's visible text is used as the event's item id.
        viewEventBuilder.setItemId(signatureHasher.chatListButton.getText().toString());
        viewEventBuilder.build().send();
        FragmentActivity host = itemPickerFragment.getActivity();
        // Without a host activity, for example after detaching, the click does nothing beyond
        // sending the event.
        if (host != null) {
            itemPickerFragment.startActivity(new Intent(host, ChatListActivity.class));
        }
    }

    // Gives the option-view initializer access to the current binding
    public static final SignatureHasher bindingOf(ItemPickerFragment itemPickerFragment) {
        return itemPickerFragment.binding;
    }

    public static final class Factory {
        public Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Builds a fragment with no arguments; all state starts from the constructor defaults.
         */
        public final ItemPickerFragment create() {
            return new ItemPickerFragment();
        }
    }
}
